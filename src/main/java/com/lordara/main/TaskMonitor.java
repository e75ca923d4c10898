/*
 * Base panel for a two-sided comparison view in which each side is a local path or an S3 location
 * written as bucket:key in its path field. collectLocalFiles reads local folders into name-keyed
 * tables, and collectS3Objects reads S3 prefixes into an index through a chunked lister.
 * showFilesAndObjects lays two name-keyed maps out as aligned rows in three table models, filtered
 * by compareMode. Navigation methods rewrite the path fields before a subclass lists again, and
 * updateButtonStates enables transfer buttons from the two side types and, in team edition, from
 * permission lists. Long loops stop when isCancelled or the cancelled field says so.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.TaskThread;
import com.lordara.util.ValueComparator;
import com.lordara.util.LogUtil;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;
import javax.swing.JFrame;
import org.jets3t.service.g_2;
import com.lordara.util.TaskManager;
import java.util.Calendar;
import java.util.Date;

   /**
    * Panel that compares and browses two locations side by side, each being
    * either a local folder or an S3 bucket path.
    */
public abstract class TaskMonitor extends JPanel
{

	public JButton compareButton = null;
JButton copyLeftButton2 = null;
JButton moveLeftButton2 = null;
/**
 * uploadLeftButton and downloadLeftButton2 are the pair enabled for a LOCAL left side with an S3
 * right side, while uploadRightButton and downloadLeftButton are the pair enabled for S3 left with
 * LOCAL right.
 */
JButton uploadLeftButton = null;
JButton downloadLeftButton = null;
JButton copyRightButton2 = null;
JButton cancelButton2 = null;
JButton uploadRightButton = null;
JButton downloadLeftButton2 = null;
/**
 * backButton and browseRightButton2 are enabled only when their side has a type and a non-blank
 * path field.
 */
JButton backButton = null;
JButton browseRightButton2 = null;

JToggleButton detailsViewToggle = null;

/**
 * Shared sink for debug and status text, status cells in bucketCombo, the S3 reachability check
 * and the permission lookup used for the buttons.
 */
MainController logger= null;
/**
 * The three tables are kept row-aligned: showFilesAndObjects adds exactly one row to each of the
 * three models for every key it shows, so row i of each table refers to the same entry name.
 */
JXTable leftTable= null;
JXTable rightTable= null;
JXTable resultTable= null;

DefaultTableModel leftTableModel= null;
DefaultTableModel rightTableModel= null;
DefaultTableModel resultTableModel;


/**
 * Side types, compared case-insensitively against "LOCAL" and "S3"; null or an empty string means
 * no source has been chosen for that side.
 */
String leftBucketName= null;
String rightBucketName2= null;

// 0 all, 1 only common, 2 only unique to either side, 3 only left, 4 only right
int compareMode= 0;

/**
 * Recreated on each collectS3Objects call; its priorKey drives the chunk loop there and a false
 * continueListing ends the listing.
 */
TrashFolderLister transferMonitor= null;

/**
 * Shared progress bar; methods set it to indeterminate while they work and clear it on their exit
 * paths, and isCancelled also clears it when it reports a stop.
 */
ProgressPanelManager progress= new ProgressPanelManager();
/**
 * Passed as the bucket name when the left side's permission list is fetched in updateButtonStates.
 */
String emptyMessage= "";
/**
 * Passed as the bucket name when the right side's permission list is fetched in
 * updateButtonStates.
 */
String rightBucketName= "";

/**
 * Target combo for progress and status text written through the logger and for the S3 lister's
 * output.
 */
JComboBox bucketCombo;
JTextField leftPathField;
JTextField rightPathField;
	public JButton downloadButton = null;
	JButton compareButton3 = null;
	JComboBox bucketComboBox = null;
	JScrollPane leftScrollPane = null;
	JScrollPane bucketScrollPane = null;
	JScrollPane resultScrollPane = null;
	Hashtable bucketCache = null;
	Hashtable objectCache = null;
	boolean connected = false;
	JPopupMenu leftPopupMenu = null;
	JPopupMenu bucketPopupMenu = null;
	JMenuItem compareToLeftItem = null;
	JMenuItem compareToRightItem = null;
	boolean editable = false;
	boolean multiSelect = false;
	String contentType = null;
	String region = null;
    BucketOperationEvent bucketLister = null;



	   
	   //This method will collect the all the files from folders and will store well in local data structure
	    Hashtable  collectLocalFiles(File currentFolderFile) {
	    	
	    	// Builds one entry per direct child of a folder, with no recursion into subfolders. A
	    	// plain file yields a single entry for itself, and a path that does not exist yields
	    	// an empty table. Each entry maps "type", "size", "doublesize", "etag" and "filepath"
	    	// to string values, and the outer table is keyed by the bare file name.
	    	File folder= currentFolderFile;
	    	
		   Hashtable localFilesData=new Hashtable ();
		  
		    try {
		  		  
		    
	        	
	        	// A missing path skips all work but still reports a count of 0 and returns the
	        	// empty table below.
	        	if(folder.exists())
	        	{
	 
				
	        	progress.progressPanel.getProgressBar().setIndeterminate(true);
	        	logger.debug("General comparer class: Enter in listFilesFolder()");
	        
	        	if(folder.isDirectory())
	        		{
	        		
	        			// A stop request returns the entries gathered so far; isCancelled has
	        			// already stopped the progress bar, so the early return leaves it in a
	        			// consistent state.
	        			if(isCancelled())
	        				return localFilesData; 
	        			// listFiles returns null on an I/O error, and that case falls through to
	        			// an empty result.
	        			File[] folderDetails=folder.listFiles();

	        		
	        			if(folderDetails!=null)
	        			{
	        			
	        				Hashtable individualEntry=null;
	        				int folderDetailsLength=folderDetails.length;
		        			File folDetails=null;
		  
		        			// Entries are visited in File's natural pathname order, so the
		        			// periodic count messages follow that order.
		        			Arrays.sort(folderDetails);
		        			for(int i=0;i<folderDetailsLength;i++)
		      
		        			{	
		        				
		        				if(isCancelled())
			        				return localFilesData;
		        				individualEntry=new Hashtable();  
		        				
		        				// At i = 0, 1000, 2000 the reported count is the size before entry
		        				// i is added, so it shows 0, 1000, 2000 for a folder with no
		        				// cancellation.
		        				if(i%1000==0)
			        			logger.setCellValue("Total local files collected: "+localFilesData.size(),bucketCombo,0);
		        		
		        				folDetails=folderDetails[i];
		        				if(folDetails.isDirectory())
		        				{
		        					
		        		
			//			        	putting the size as zero for folders
		        					individualEntry.put("type", "Folder");
		        					// Folders report size "0", and both folders and files carry
		        					// the same placeholder etag, so neither field separates two
		        					// folder entries.
		        					individualEntry.put("size", String.valueOf(0));
		        					individualEntry.put("doublesize", String.valueOf(Double.longBitsToDouble(0)));
		        					individualEntry.put("etag", "etag");
		        				}else{
		        					individualEntry.put("type", "File");
		        					individualEntry.put("size", String.valueOf(folDetails.length()));
		        					individualEntry.put("doublesize", String.valueOf(Double.longBitsToDouble(folDetails.length())));
		        					individualEntry.put("etag", "etag");
		        				}
		        				
		        				individualEntry.put("filepath", folDetails.getAbsolutePath());
		        				// Keys are bare names rather than paths so that
		        				// showFilesAndObjects can match the two sides by name; within one
		        				// folder names are unique, so no entry is overwritten.
		        				localFilesData.put(folDetails.getName(),individualEntry);
		        				
		        				
		        		
		        	} }
				
				
			
	        		}
	        	else
	        		{
	        			// A file given directly is keyed by its own name, so the table keeps the
	        			// same shape as a one-entry folder listing.
	        			Hashtable individualEntry=new Hashtable();
	        			individualEntry.put("size", String.valueOf(folder.length()));
	        			individualEntry.put("type", "File");
	        			individualEntry.put("etag", "etag");
	        			individualEntry.put("doublesize", String.valueOf(Double.longBitsToDouble(folder.length())));
	        			individualEntry.put("filepath", folder.getAbsolutePath());
	        			localFilesData.put(folder.getName(),individualEntry);
	        		}
	        		
	        		
	        	}
		        } catch (RuntimeException ex) {
		        	// A runtime failure is logged and the partial table is still returned, so
		        	// callers cannot tell a failed listing from a short one.
		        	String mainStackTrace =LogUtil.stackTraceToString(ex);
		            
		            logger.removeEntry("General comparer class: Exception in listFilesFolder() "+ ex.getMessage()+"Stacktrace "+mainStackTrace);
		            progress.progressPanel.getProgressBar().setIndeterminate(false);
		            }

		       	progress.progressPanel.getProgressBar().setIndeterminate(false);
		       	logger.debug("General comparer class: Exit from  listFilesFolder()");
		       
		       	// Final count, reported on every exit path that reaches here, including the empty
		       	// result for a missing path.
		       	logger.setCellValue("Total local files collected: "+localFilesData.size(),bucketCombo,0);
		       	return localFilesData; 
	        
	    }
	   
	   //method will be used to concate two arrays to 1 
	 String [] concatArrays( String []  first,  String []  second) { 
	
		 // Both arrays must be non-null: the length sum is taken before the try, so a null
		 // argument throws NullPointerException to the caller. For example, {"a"} and {"b","c"}
		 // give {"a","b","c"}.
		 String []  result=new String[first.length + second.length];
		 try {
	  	    System.arraycopy(first, 0, result, 0, first.length); 
	  	    System.arraycopy(second, 0, result, first.length, second.length); 
	  	  }catch (RuntimeException e) {
	          
	          String mainStackTrace =LogUtil.stackTraceToString(e);
	          logger.removeEntry("Exception in getting KeyFrom Error-"+ e.getMessage()+" Stacktrace "+mainStackTrace+ "Cause "+e.getCause());
	          
	          }
	  	    
	  	    return result;
	  	      
	  	}

	 
	

	 //tells whether the current task thread has been asked to stop
	 public final boolean  isCancelled(){
	    	
	    	// Cancellation is cooperative: it is true only on a TaskThread whose stopped flag is
	    	// set, so any other thread, including the Swing event thread, always gets false, and
	    	// only loops that poll this method stop.
	    	try{
	    	    Thread t = Thread.currentThread();
	    	    if(t instanceof TaskThread &&((TaskThread)t).stopped){
	    	        progress.progressPanel.getProgressBar().setIndeterminate(false);
	    	    	return true;}
	    	} catch(Exception ex) {
	    		String mainStackTrace=LogUtil.stackTraceToString(ex);
	          logger.removeEntry("Exception while doing threading stop  Error-"+ ex.getMessage()+" Stacktrace "+mainStackTrace+ "Cause "+ex.getCause());
	    		return false;
	    	}
	    	return false;
	    	
	 }
	 
		
	

	void clearTables(boolean paintLeft,boolean paintRight,boolean paintRest)
	{

		// Failures are logged and swallowed, so the caller goes on with whatever rows could not be
		// removed.
		try {
			if(paintLeft)
				LogUtil.clearJXTable(leftTable);
    
			LogUtil.clearJXTable(rightTable);
			LogUtil.clearJXTable(resultTable);
     
		} catch (Exception e) {
			
			String mainStackTrace =LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception while doing empty table on selecting no source Error-"+ e.getMessage()+" Stacktrace "+mainStackTrace+ "Cause "+e.getCause());
			
		}

	}

	/**
	 * Lays out two maps keyed by entry name as aligned rows. Each side's keys are sorted, then
	 * rows follow compareMode. Example, mode 0 with left {a,b} and right {b,c}: the rows are
	 * a|empty, b|b, empty|c. Mode 1 keeps only b|b, mode 2 gives a|empty and empty|c, mode 3 gives
	 * a|empty and mode 4 gives empty|c.
	 */
	void showFilesAndObjects(Hashtable leftTreeMap, Hashtable rightTreeMap) {

		try {
			if(isCancelled())
				return;
	  
			logger.debug("Showing files and objects in table being done");
	  
			progress.progressPanel.getProgressBar().setIndeterminate(true);
			showComparerMessage("Listing data in both table ..",0);
	   
			try {

				// Old rows are removed first so rows from a previous listing cannot mix with the
				// new ones.
				clearTables(true,true,true);
				

			} catch (Exception e) {
				logger.debug("Exception caught while performing empty table "+e.getMessage());
				showComparerMessage("Unable to empty table",0);

			}

			if(leftTreeMap == null &&  rightTreeMap==null)
			{

				progress.progressPanel.getProgressBar().setIndeterminate(false);
				// The empty message appears only when at least one side has a type; with no
				// sources chosen the tables are cleared silently.
				if((leftBucketName != null && !leftBucketName.equalsIgnoreCase(""))
						||(rightBucketName2 != null && !rightBucketName2.equalsIgnoreCase("")))
				{
		   
					showComparerMessage("Both tables are empty.",0);
				}

				updateButtonStates();
				return;
			}

			// Hashtable key order is unspecified, so the keys are copied out and sorted before any
			// row is built, which gives a stable row order between runs.
			Vector leftTreeVector = null;

			if(leftTreeMap != null){
	  
				leftTreeVector = new Vector();
				Enumeration e = leftTreeMap.keys();
	   
				while(e.hasMoreElements())
				{
					if(isCancelled())
						return;
					String key = (String)e.nextElement();
	    
		  
					leftTreeVector.add(key);
	   
				}
	   
				// Sorting uses ValueComparator(0, true), the same comparator used for the right
				// side, so both sides are ordered the same way.
				Collections.sort(leftTreeVector,new ValueComparator(0,true));

			}

			Vector rightTreeVector = null;

			if(rightTreeMap !=null){
				rightTreeVector = new Vector();
	   
				Enumeration e = rightTreeMap.keys(); 
	    
				while(e.hasMoreElements()) {
					if(isCancelled())
						return;
				
					String key = (String)e.nextElement();
	    
	    
					rightTreeVector.add(key);  
	   
				}
	   
				Collections.sort(rightTreeVector,new ValueComparator(0,true));
			}

			if(leftTreeVector==null && rightTreeVector==null )
			{
				updateButtonStates();
				return;
			}
			try {

				// Only the right map exists, so every row has a placeholder left cell. In modes 1
				// and 3 this block adds nothing and the method falls through to the refresh at the
				// end with the tables still empty.
				if(leftTreeVector ==null && rightTreeVector!=null && (compareMode== 2 || compareMode == 0 || compareMode == 4))
				{
					int vecSize = rightTreeVector.size();

					for (int i = 0; i < vecSize; i++) {
						if(isCancelled())
							return ;
						String key = (String) rightTreeVector.elementAt(i);
						if (key != null) {
							Hashtable folderTopData = (Hashtable) rightTreeMap.get(key);

							if (folderTopData != null) {
								// hashToRow(null, null) supplies the blank cell for the side that
								// lacks the entry; each row also gets an empty result cell so the
								// three models stay aligned.
								leftTableModel.addRow(hashToRow((Hashtable)null, (String)null));
								rightTableModel.addRow(hashToRow(folderTopData, key));
								resultTableModel.addRow(new String[]{""});
							}
						}
					}

					progress.progressPanel.getProgressBar().setIndeterminate(false);
					updateButtonStates();
					showComparerMessage("Listing process has been completed. ",0);
					return;
				}

			} catch (Exception e) {

				String mainStackTrace =LogUtil.stackTraceToString(e);
				logger.removeEntry("Exception while showing in table only for right Error-"+ e.getMessage()+" Stacktrace "+mainStackTrace+ "Cause "+e.getCause());
				// This return skips updateButtonStates, but the finally block still stops the
				// progress bar.
				return;

			}

			try {

				// Mirror of the right-only case: rows are shown in modes 0, 2 and 3, and modes 1
				// and 4 fall through with no rows.
				if(leftTreeVector !=null && rightTreeVector==null && (compareMode== 2 || compareMode == 0 || compareMode == 3))
				{
					int vecSize = leftTreeVector.size();
					for (int i = 0; i < vecSize; i++) {
						if(isCancelled())
							return ;
						String key = (String) leftTreeVector.elementAt(i);
						if (key != null) {
							Hashtable folderTopData = (Hashtable) leftTreeMap.get(key);

							if (folderTopData != null) {
								leftTableModel.addRow(hashToRow(folderTopData, key));
								rightTableModel.addRow(hashToRow((Hashtable)null, (String)null));
								resultTableModel.addRow(new String[]{""});
							}
						}
					}

					progress.progressPanel.getProgressBar().setIndeterminate(false);
					updateButtonStates();
					showComparerMessage("Listing process has been completed. ",0);
					return;
				}

			} catch (Exception e) {

				String mainStackTrace =LogUtil.stackTraceToString(e);
				logger.removeEntry("Exception while showing in table only for left Error-"+ e.getMessage()+" Stacktrace "+mainStackTrace+ "Cause "+e.getCause());
				return;

			}

			// With both maps present, the left pass emits common keys (modes 0 and 1) and
			// left-only keys (modes 0, 2 and 3), then the right pass adds right-only keys (modes
			// 0, 2 and 4).
			if(leftTreeVector!=null && rightTreeVector!= null )
			{
				int vecSize = leftTreeVector.size();
	    
				String key;
				for (int i = 0; i < vecSize; i++) {   //left vector loop
					if(isCancelled())
						return;
		   
					key = (String) leftTreeVector.elementAt(i);
		   
					// Empty keys are skipped here, although the single-side branches above do show
					// them.
					if (key != null && !key.equalsIgnoreCase("")) {
		    
						Hashtable folderTopData = (Hashtable) leftTreeMap.get(key);
		     
		    
						if (folderTopData != null) {
				  
							// Hashtable lookup is exact and case-sensitive, so "A.txt" on one side
							// and "a.txt" on the other become two separate one-sided rows.
							if(rightTreeMap.containsKey(key)){ //means both have some data
								//show if key exists in both
								if(compareMode== 1 || compareMode == 0 ){
									leftTableModel.addRow(hashToRow(folderTopData, key));
									Hashtable folderTopData1 = (Hashtable)rightTreeMap.get(key);
									rightTableModel.addRow(hashToRow(folderTopData1, key));
									resultTableModel.addRow(new String[]{""});
								}
							}
							else
							{

								//show if key exists in left only
								if(compareMode== 2 || compareMode == 0  ||compareMode == 3){
									leftTableModel.addRow(hashToRow(folderTopData, key));
									rightTableModel.addRow(hashToRow((Hashtable)null, (String)null));
									resultTableModel.addRow(new String[]{""});
								}
							}
						}
					}
				}

				vecSize = rightTreeVector.size();
				for (int i = 0; i < vecSize; i++) {//right vector
					if(isCancelled())
						return;
					key = (String) rightTreeVector.elementAt(i);
					if (key != null && !key.equalsIgnoreCase("")) {

						Hashtable folderTopData = (Hashtable) rightTreeMap.get(key);
						if (folderTopData != null) {
							// Keys found on both sides were already emitted by the left pass, so
							// they are skipped here to avoid a duplicate row.
							if(!leftTreeMap.containsKey(key)){}
							else
								continue;
							//					show if key exists in right only
							if(compareMode== 2 ||compareMode == 0 ||compareMode == 4 ){
								leftTableModel.addRow(hashToRow((Hashtable)null, (String)null));
								rightTableModel.addRow(hashToRow(folderTopData, key));
								resultTableModel.addRow(new String[]{""});
							}
						}
					}
				}
			}
			// The models were filled outside the table APIs, so the tables are refreshed before
			// completion is reported.
			leftTable.updateUI();

			rightTable.updateUI();
			resultTable.updateUI();
			showComparerMessage("Listing process has been completed. ",0);
			logger.debug("Showing files and objects in the table has been done");
			progress.progressPanel.getProgressBar().setIndeterminate(false);
			updateButtonStates();
		} catch (RuntimeException ex) {
  
			String mainStackTrace =LogUtil.stackTraceToString(ex);
			showComparerMessage("Problem in listing.",0);
			logger.removeEntry("General_Comparer class: Exception while showing FilesAndObjects() "+ ex.getMessage()+ "Stacktrace "+mainStackTrace);
	  
			progress.progressPanel.getProgressBar().setIndeterminate(false);
			leftTable.updateUI();
    
			rightTable.updateUI();
			resultTable.updateUI();
		} finally
		{
			// Runs on every exit, including the early returns on cancellation, so the bar never
			// stays indeterminate after this method.
			progress.progressPanel.getProgressBar().setIndeterminate(false);
		}

	}



	
/**
 * Decides whether a tool may be used from a permission list: "*" grants everything, the tool name
 * is trimmed and matched case-insensitively, and list entries are matched exactly. For example,
 * ["be-objectcopy"] allows "Copy" but not "move". A null list counts as empty, and an unknown
 * tool, a null or empty tool name, or any exception gives false.
 */
private boolean isToolAllowed(ArrayList permissionList,String toolMessage){
	
	
	try {
		
		logger.debug("Checking comparer tool button visibility in TeamEdition 2.0 - Started");
		
		if(permissionList == null){
			permissionList = new ArrayList();
		}
		
		if(toolMessage ==null || "".equalsIgnoreCase(toolMessage)){return false;}
		
		toolMessage= toolMessage.trim().toLowerCase();
		if(permissionList.contains("*")){return true;}
		
		if(toolMessage.equalsIgnoreCase("upload")){
			
			if(permissionList.contains("be-upload")){return true;}
			
		}else if(toolMessage.equalsIgnoreCase("download")){
			
			if(permissionList.contains("be-download")){return true;}
			
		}else if(toolMessage.equalsIgnoreCase("copy")){
			
			if(permissionList.contains("be-bucketcopy")||permissionList.contains("be-objectcopy")){return true;}
			
		}else if(toolMessage.equalsIgnoreCase("move")){
			
			if(permissionList.contains("be-bucketmove")||permissionList.contains("be-objectmove")){return true;}
			
		}
		
		logger.debug("Checking comparer tool button visibility in TeamEdition 2.0 - Completed");
		
	} catch (Exception e) {
		
		
		logger.removeEntry("General Comparer class: Exception while Checking comparer tool button visibility in TeamEdition 2.0, "+"Error - "+" "+e.getMessage());
		
	}
	
	return false;
}




/**
 * Recomputes button enablement from the two side types, the path fields and, in team edition, the
 * permission lists. If either side has no type, none of the eight transfer buttons is touched
 * here.
 */
private void updateButtonStates()
{
	

	try{
		logger.debug("Setting tool button enable disable");
		boolean isLeftTablePathSet = false;
		boolean isRightTablePathSet = false; 

		// Back is offered only when the left side has a type and a path to leave, and browse on
		// the right follows the same rule for the right side.
		if(leftBucketName!=null && !leftBucketName.equalsIgnoreCase("") && !leftPathField.getText().trim().equalsIgnoreCase("") )
		{
			backButton.setEnabled(true); 
		}
		else{backButton.setEnabled(false);}

		if(rightBucketName2!=null && !rightBucketName2.equalsIgnoreCase("")&& !rightPathField.getText().trim().equalsIgnoreCase("")){
			browseRightButton2.setEnabled(true);
		}else{browseRightButton2.setEnabled(false);}


		if(!leftPathField.getText().trim().equalsIgnoreCase(""))
			isLeftTablePathSet = true;
		if(!rightPathField.getText().trim().equalsIgnoreCase(""))
			isRightTablePathSet = true;
		
		//initializing the permission list
	    ArrayList leftBucketToolPermissionlist = logger.getBucketActions(emptyMessage, logger.bucketActions);
	    ArrayList rightBucketToolPermissionlist = logger.getBucketActions(rightBucketName, logger.bucketActions);
		
		

		if(leftBucketName!=null && !leftBucketName.equalsIgnoreCase("") && rightBucketName2!=null && !rightBucketName2.equalsIgnoreCase(""))
		{
	     
			// Two S3 sides enable the copy and move group only when both path fields hold text;
			// without team edition, all four buttons in the group follow that test alone.
			if(leftBucketName.equalsIgnoreCase("S3") &&
					rightBucketName2.equalsIgnoreCase("S3"))
			{
				if(isLeftTablePathSet  && isRightTablePathSet ){
					if(AppConfig.teamEdition){
						isToolAllowed(leftBucketToolPermissionlist, "copy");
						if(isToolAllowed(leftBucketToolPermissionlist, "copy"))
							copyLeftButton2.setEnabled(true);
						else
							copyLeftButton2.setEnabled(false);	
						isToolAllowed(rightBucketToolPermissionlist, "copy");
						if(isToolAllowed(rightBucketToolPermissionlist, "copy"))		
							copyRightButton2.setEnabled(true);
						else
							copyRightButton2.setEnabled(false);
						isToolAllowed(leftBucketToolPermissionlist, "move");
						if(isToolAllowed(leftBucketToolPermissionlist, "move"))
							moveLeftButton2.setEnabled(true);
						else
							moveLeftButton2.setEnabled(false);
						isToolAllowed(rightBucketToolPermissionlist, "move");
						if(isToolAllowed(rightBucketToolPermissionlist, "move"))
							cancelButton2.setEnabled(true);
						else
							cancelButton2.setEnabled(false);
					 }else{
						copyLeftButton2.setEnabled(true);
						moveLeftButton2.setEnabled(true);
						copyRightButton2.setEnabled(true);
						cancelButton2.setEnabled(true);
					}
				}else{
					copyLeftButton2.setEnabled(false);
					moveLeftButton2.setEnabled(false);
					copyRightButton2.setEnabled(false);
					cancelButton2.setEnabled(false);
				}

			}

			// All four upload and download buttons start disabled for any pair of typed sides; the
			// mixed LOCAL and S3 pairs below then turn on the pair that applies.
			uploadLeftButton.setEnabled(false);
			downloadLeftButton2.setEnabled(false);
			downloadLeftButton.setEnabled(false);
			uploadRightButton.setEnabled(false);
		}

		if(leftBucketName!=null && !leftBucketName.equalsIgnoreCase("")&& rightBucketName2!=null && !rightBucketName2.equalsIgnoreCase("")){


			if(leftBucketName.equalsIgnoreCase("LOCAL") &&
					rightBucketName2.equalsIgnoreCase("S3"))
			{
				
				
				// For LOCAL left with S3 right, both uploadLeftButton and downloadLeftButton2 are
				// decided by the S3 side's permissions, using "upload" and "download"
				// respectively.
				if(AppConfig.teamEdition){
					if(isToolAllowed(rightBucketToolPermissionlist, "upload"))
						uploadLeftButton.setEnabled(true);
					else
						uploadLeftButton.setEnabled(false);		
					if(isToolAllowed(rightBucketToolPermissionlist, "download"))	
						downloadLeftButton2.setEnabled(true);
					else
						downloadLeftButton2.setEnabled(false);
				}else{
					uploadLeftButton.setEnabled(true);	
					downloadLeftButton2.setEnabled(true);
				}

				uploadRightButton.setEnabled(false);
				downloadLeftButton.setEnabled(false);


				copyLeftButton2.setEnabled(false);
				copyRightButton2.setEnabled(false);
				moveLeftButton2.setEnabled(false);
				cancelButton2.setEnabled(false);
			}


			if(leftBucketName.equalsIgnoreCase("S3") &&
					rightBucketName2.equalsIgnoreCase("LOCAL"))
			{
				
				// For S3 left with LOCAL right, the left side's permissions decide
				// uploadRightButton and downloadLeftButton.
				if(AppConfig.teamEdition){
					if(isToolAllowed(leftBucketToolPermissionlist, "upload"))
						uploadRightButton.setEnabled(true);
					else
						uploadRightButton.setEnabled(false);
					if(isToolAllowed(leftBucketToolPermissionlist, "download"))
						downloadLeftButton.setEnabled(true);
					else
						downloadLeftButton.setEnabled(false);
				}else{
					uploadRightButton.setEnabled(true);
					downloadLeftButton.setEnabled(true);
				}
				
				uploadLeftButton.setEnabled(false);
				downloadLeftButton2.setEnabled(false);

				copyLeftButton2.setEnabled(false);
				copyRightButton2.setEnabled(false);
				moveLeftButton2.setEnabled(false);
				cancelButton2.setEnabled(false);


			}


			// Two local sides have no transfer tools, so all eight buttons are disabled.
			if(leftBucketName.equalsIgnoreCase("LOCAL") &&
					rightBucketName2.equalsIgnoreCase("LOCAL"))
			{
				uploadLeftButton.setEnabled(false);
				downloadLeftButton2.setEnabled(false);
				uploadRightButton.setEnabled(false);
				downloadLeftButton.setEnabled(false);

				copyLeftButton2.setEnabled(false);
				copyRightButton2.setEnabled(false);
				moveLeftButton2.setEnabled(false);
				cancelButton2.setEnabled(false);
			}

		}
		logger.debug("Setting tool button enable disable done");
	} 
	catch (Exception e) {
		String mainStackTrace =LogUtil.stackTraceToString(e);
		logger.removeEntry("General Comparer class: Exception in set button visibility() "+ e.getMessage()+ "Stacktrace "+mainStackTrace);
	}

}

    public JButton button = null;

    JToggleButton iconViewToggle = null;

    String leftBucket = null;
    String rightBucket = null;
    boolean cancelled = false;
    String lastBucketName = null;
    String lastPrefix = null;

    // Lists one side's S3 objects for the comparison into an index: the folders and files named in
    // the details table, or the whole bucket when no table is given. Returns null when cancelled,
    // when S3 cannot be reached or on error, and always logs how long the listing took.
    final IndexHandler collectS3Objects(java.util.Hashtable filedetails, String prefix, String bucketname, g_2 apibi, boolean rightSideList) {
        RemoteIndexHandler idx = null;
        long timeInMillisNow = 0L;
        String rsmsg = null;
        String tmsg = null;
        java.util.Date startDate = null;
        // A new frame is the fallback dialog owner; it is replaced by the window that contains
        // iconViewToggle when that window can be found, and the chosen frame is passed to the
        // lister for its dialogs.
        javax.swing.JFrame ownerFrame_v = new javax.swing.JFrame();
        try {
            if (iconViewToggle != null) {

                ownerFrame_v = (JFrame) com.lordara.util.LogUtil.findParentWindow(iconViewToggle);

            }
        } catch (Exception ex) {
            String m = new StringBuilder("General Comparer class: while getting parent for custom error panel").toString();
            logger.removeEntry(m);
        }
        try {
            logger.setStatus("General Comparer Class :Enter in comparerS3Contents()");
            if (rightSideList) {
                rsmsg = "Right";
            } else {
                rsmsg = "Left";
            }
            // The start time feeds the duration that the finally block logs on every exit.
            java.util.Calendar calendarNowStartTime = java.util.Calendar.getInstance();
            startDate = calendarNowStartTime.getTime();
            timeInMillisNow = startDate.getTime();
            // Two stop signals are honoured: the TaskThread flag read by isCancelled and this
            // panel's cancelled field.
            if (isCancelled()) {
                return null;
            }
            if (cancelled) {
                return null;
            }
            String topBucket = prefix;
            if (topBucket == null || topBucket.equalsIgnoreCase("")) {
                topBucket = "";
            }
            {
                // The reachability check runs before any lister is built, so an offline run
                // returns null after one message.
                if (logger.isServiceReachable(apibi) == false) {

                    logger.setCellValue("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", bucketCombo, 0);
                    progress.progressPanel.getProgressBar().setIndeterminate(false);
                    return null;
                }
                idx = new RemoteIndexHandler(logger);
                idx.keyPrefix = topBucket;
                idx.addParents = true;
                // The index path is recorded in lastPrefix for the right side and in
                // lastBucketName for the left side.
                if (rightSideList)
                {
                    this.lastPrefix = idx.indexStore.indexPath;

                } else
                {
                    this.lastBucketName = idx.indexStore.indexPath;
                }

                transferMonitor = new TrashFolderLister(apibi);
                transferMonitor.setLogger(logger);
                transferMonitor.setOutputCombo(bucketCombo);
                // Chunks of up to 1000 keys are requested, and priorKey starts as null so the
                // first call starts from the beginning of each folder.
                transferMonitor.setMaxKeys("1000");
                transferMonitor.stopAfterChunks = false;
                transferMonitor.priorKey = null;

                java.util.Vector parentFoldersV = new java.util.Vector();
                java.util.Hashtable allFilesSorted = new java.util.Hashtable();
                int itemCount = 0;
                // A missing table becomes a single root entry keyed "" with type Folder, which the
                // loop turns into one queued null folder.
                if (filedetails == null) {
                    filedetails = new java.util.Hashtable();
                    java.util.Hashtable ht = new java.util.Hashtable();
                    ht.put("objectname", "");
                    ht.put("Type", "Folder");
                    filedetails.put("", ht);
                }
                String x = null;

                for (java.util.Enumeration e = filedetails.keys(); e.hasMoreElements();) {
                    if (isCancelled()) {
                        return null;
                    }
                    if (cancelled) {
                        return null;
                    }
                    x = (String) (e.nextElement());
                    java.util.Hashtable dtls = (java.util.Hashtable) filedetails.get(x);
                    // Entries here carry their kind under "Type" with a capital T, unlike the
                    // lowercase "type" written by collectLocalFiles.
                    String type = (String) dtls.get("Type");
                    if (x == null || type == null) {
                        continue;
                    }
                    if (!x.equalsIgnoreCase("")) {
                        // A type such as "File:xyz" is cut at its first colon to "File"; the root
                        // key "" is not cut.
                        if (type.contains(":")) {
                            int pos = type.indexOf(':');
                            if (pos != -1) {

                                type = type.substring(0, pos);
                            }
                        }
                    }
                    // "Unknown" entries are skipped, and any type other than Folder or File is
                    // ignored below as well.
                    if (type.equalsIgnoreCase("Unknown")) {
                        continue;
                    }
                    if (type.equalsIgnoreCase("Folder")) {
                        // the root folder is queued as null
                        String newNodeName = null;
                        if (!x.equalsIgnoreCase("")) {
                            // A folder named "photos" is queued as the prefix "photos/", so the
                            // listing covers the contents under that folder.
                            newNodeName = x + "/";
                        }
                        parentFoldersV.add(newNodeName);
                    }
                    if (type.equalsIgnoreCase("File")) {
                        java.util.Hashtable fileDetails = new java.util.Hashtable();
                        fileDetails.put("objectname", x);
                        fileDetails.put("Type", type);
                        allFilesSorted.put(x, fileDetails);
                    }
                }

                // Each queued folder is listed chunk by chunk into idx until the lister leaves
                // priorKey null, so every folder starts from a null priorKey left by the one
                // before.
                if (parentFoldersV.size() > 0) {
                    java.util.Iterator it = parentFoldersV.iterator();
                    while (it.hasNext()) {
                        if (isCancelled()) {
                            return null;
                        }
                        if (cancelled) {
                            return null;
                        }
                        // This check is the only one that also sets cancelled, so later calls to
                        // this method return null at their start until compareFiles clears the
                        // flag.
                        if (transferMonitor.continueListing == false) {
                            showComparerMessage("Comparison retry process (Network Problem) get cancelled", 0);
                            cancelled = true;
                            return null;
                        }
                        String childFolderName = (String) it.next();
                        do {
                            if (isCancelled()) {
                                return null;
                            }
                            if (cancelled) {
                                return null;
                            }
                            if (transferMonitor.continueListing == false) {
                                showComparerMessage("Comparison retry process (Network Problem) get cancelled", 0);
                                return null;
                            }
                            showComparerMessage("Getting next batch of objects for comparison.", 0);
                            // itemCount counts chunk requests, not objects, so the wait message
                            // appears on every 5000th request.
                            itemCount++;
                            if (itemCount % 5000 == 0) {
                                if (rightSideList) {
                                    showComparerMessage("Still collecting objects from right side. Please wait...", 0);
                                } else {
                                    String m = "Still collecting objects from left side. Please wait...";
                                    showComparerMessage(m, 0);
                                }

                            }
                            transferMonitor.priorKey = transferMonitor.priorKey;
                            // Dialogs are enabled only around each lister call and disabled after
                            // it returns.
                            transferMonitor.enableDialogs(true, ownerFrame_v);
                            transferMonitor.listObjectsChunked(bucketname, null, childFolderName, idx);
                            transferMonitor.disableDialogs(false);
                        } while (transferMonitor.priorKey != null);
                    }
                }

                //add files to index if any are found at parent level
                if (!allFilesSorted.isEmpty()) {
                    // Files named at the parent level are fetched in one call that passes the
                    // whole file table with an empty prefix.
                    if (transferMonitor.continueListing == false) {
                        showComparerMessage("Comparison retry process (Network Problem) get cancelled", 0);
                        return null;
                    }
                    transferMonitor.enableDialogs(true, ownerFrame_v);
                    transferMonitor.listObjectsChunked(bucketname, allFilesSorted, "", idx);

                    transferMonitor.disableDialogs(false);
                }
                if (rightSideList) {
                    showComparerMessage("Collecting objects from right Side has been completed ", 0);
                } else {
                    String m = "Collecting objects from left Side has been completed ";
                    showComparerMessage(m, 0);
                }

                logger.setStatus("General Comparer Class :Exit from comparerS3Contents()");
                return idx.indexStore;
            }
        } catch (RuntimeException re) {
            String stacktrace = com.lordara.util.LogUtil.stackTraceToString(re);
            StringBuilder sb = new StringBuilder();
            sb.append("General Comparer class: Exception in comparerS3Contents() ");
            sb.append(re.getMessage());
            sb.append("Stacktrace ");
            sb.append(stacktrace);
            String m = sb.toString();
            logger.removeEntry(m);
        } finally {
            // The finally block resets the index, then logs the elapsed milliseconds, the start
            // time and the finish time for the side, on every path through the method.
            if (idx != null) {
                idx.reset();
            }

            java.util.Calendar calendarNowEndTime = java.util.Calendar.getInstance();
            java.util.Date endDate = null;
            long timeInMillisNowEndTime = 0L;
            endDate = calendarNowEndTime.getTime();
            timeInMillisNowEndTime = endDate.getTime();
            double t = timeInMillisNowEndTime - timeInMillisNow;
            String tmsg2 = null;
            try {
                tmsg = "Total time taken to finish S3 listing & indexing for " + rsmsg + " Side : ";
                tmsg2 = com.lordara.util.LogUtil.formatDuration(t);
                logger.setStatus(tmsg + tmsg2);
                showComparerMessage(tmsg + tmsg2, 0);
            } catch (Exception ex) {
                String stacktrace = com.lordara.util.LogUtil.stackTraceToString(ex);
                StringBuilder sb = new StringBuilder();
                sb.append("General Comparer class: Exception in finally while getting total time taken() ");
                sb.append(ex.getMessage());
                sb.append("Stacktrace ");
                sb.append(stacktrace);
                String m = sb.toString();

                logger.removeEntry(m);
            }
            String tStartTime = "For " + rsmsg + " side S3 Listing and Indexing has been started at:" + startDate;
            logger.setStatus(tStartTime);
            String message = null;
            message = "For " + rsmsg + " side S3 Listing and Indexing has been finished at: " + endDate;
            logger.setStatus(message);
            logger.setStatus(tmsg + tmsg2);

        }
        return null;
    }
      JToggleButton modeToggle;
      public JButton compareButton2=null;
      JButton refreshButton=null;
      
      
      /**
       * callUpEvent starts its runner in this group and refuses a new one while the group reports
       * any active thread.
       */
      ThreadGroup upThreadGroup=new ThreadGroup("Up Process");      //$NON-NLS-1$
      
      
   /**
       Chooses which of the two compare routines runs.
   */
      boolean compareAll=true;
      
      
/**
 * Named tasks such as "Listing" and "Comparing files" are started and queried through this
 * tracker, so openItem and startComparison can refuse work while one runs.
 */
TaskManager taskTracker=new TaskManager("");         
      
      
/**
 * Appended to the left path field by startComparison, and bucketPrefix is used for the left side
 * only.
 */
String bucketPrefix=null;
      
      
/**
 * Appended to the right path field by startComparison, and objectKey is used for the right side
 * only.
 */
String objectKey = null;
      
   final void compareFiles()
   {
      long startMillis = 0L;
      Date startDate = null;
      try
      {
         // Clears the cancelled flag that collectS3Objects may have set, turns away a single
         // selected folder row (column 2 reads "Folder"), and then runs one of the two compare
         // routines. A selection of several rows is passed on even if it includes folders.
         this.logger.logInfo("Comparing files");
         startDate = Calendar.getInstance().getTime();
         startMillis = startDate.getTime();
         showComparerMessage("Click on Compare option", 0);
         this.cancelled = false;
         if (this.leftTable.getSelectedRowCount() == 1
               && this.leftTable.getValueAt(this.leftTable.getSelectedRow(), 2).toString().equalsIgnoreCase("Folder"))
         {
            showComparerDialogMessage("Select any file(s) to compare files", 0, true);
            return;
         }
         this.progress.progressPanel.getProgressBar().setIndeterminate(true);
         // true selects compareFilesByNameAndSize and false selects compareFilesByHash.
         if (this.compareAll)
         {
            compareFilesByNameAndSize();
         }
         else
         {
            compareFilesByHash();
         }
         showComparerMessage("Files has been compared ", 0);
         this.logger.logInfo("Files has been compared ");
      }
      catch (RuntimeException e)
      {
         String stackTrace = LogUtil.stackTraceToString(e);
         this.logger.logError("Exception while clicking on Compare Files " + e.getMessage() + "Stacktrace " + stackTrace);
      }
      finally
      {
         // The duration and both timestamps are logged even when the compare throws, and the
         // progress bar is stopped last.
         Date finishDate = Calendar.getInstance().getTime();
         double elapsed = finishDate.getTime() - startMillis;
         String duration = null;
         String caption = null;
         try
         {
            duration = LogUtil.formatDuration(elapsed);
            caption = "Total time taken to finish Compare files on selected table items: ";
            this.logger.logInfo(caption + duration);
            showComparerMessage(caption + duration, 0);
         }
         catch (Exception e)
         {
            String stackTrace = LogUtil.stackTraceToString(e);
            this.logger.logError("Exception while clicking on Compare Files total time taken " + e.getMessage() + "Stacktrace " + stackTrace);
         }
         this.logger.logInfo("Compare files for selected items was started at:" + startDate);
         this.logger.logInfo("Compare files for selected items was finished at: " + finishDate);
         this.logger.logInfo(caption + duration);
         this.progress.progressPanel.getProgressBar().setIndeterminate(false);
      }
   }
   
   
   final void openItem(int row, int column)
   {
      // Opening a folder is refused while a listing or a file compare runs. The worker itself is
      // registered as "Listing", so a second open during the first is refused by the first check.
      if (this.taskTracker.isTaskRunning("Listing"))
      {
         showComparerMessage("Unable to explorer selected folder as listing is already running. Please wait...", 0);
         return;
      }
      if (this.taskTracker.isTaskRunning("Comparing files"))
      {
         showComparerMessage("Unable to explorer selected folder as compare files is running.", 0);
         return;
      }
      // The worker receives the row and a fixed column 0; the column argument of this method is
      // not forwarded.
      DoubleClickWorker listingTask = new DoubleClickWorker(this, this.taskTracker, "Listing", row, 0);
      this.taskTracker.startTask(listingTask);
   }
   
   
   private void callUpEvent(boolean isLeft)
   {
      try
      {
         this.logger.logInfo("General comparer class: Enter in callUpEvent()");
         this.logger.showMessage("Clicked on UP button", this.bucketCombo, 0);
         // activeCount is only an estimate in Java, but any running thread in the group blocks a
         // second up run.
         if (this.upThreadGroup.activeCount() > 0)
         {
            this.logger.showMessage("Up process is already running", this.bucketCombo, 0);
            return;
         }
         new ComparerRunner(this, this.upThreadGroup, "Up Process", isLeft).start();
         this.logger.logInfo("General comparer class: Exit from  callUpEvent()");
      }
      catch (RuntimeException e)
      {
         String stackTrace = LogUtil.stackTraceToString(e);
         this.logger.logError("General comparer class: Exception in callUpEvent() " + e.getMessage() + "Stacktrace " + stackTrace);
      }
   }
   
   
   final void startComparison()
   {
      try
      {
         // Sets both sides' current selections as roots, lists again and then compares. The order
         // matters: the path fields must be rewritten before the refresh, and the compare buttons
         // are clicked only after the listing task ends.
         if (this.taskTracker.isTaskRunning("Listing"))
         {
            showComparerMessage("Listing is already running, retry after compliting process", 1);
            return;
         }
         this.logger.logInfo("Setting as root");
         if (this.leftBucketName.equalsIgnoreCase("Local"))
         {
            String path = this.leftPathField.getText().trim();
            // A separator is added when needed, so "/home/u" with bucketPrefix "docs" becomes
            // "/home/u/docs".
            if (!path.equalsIgnoreCase("") && !path.endsWith(File.separator))
            {
               path = path + File.separator;
            }
            this.leftPathField.setText(path + this.bucketPrefix);
         }
         if (this.rightBucketName2.equalsIgnoreCase("Local"))
         {
            String path = this.rightPathField.getText().trim();
            if (!path.equalsIgnoreCase("") && !path.endsWith(File.separator))
            {
               path = path + File.separator;
            }
            this.rightPathField.setText(path + this.objectKey);
         }
         if (this.rightBucketName2.equalsIgnoreCase("S3"))
         {
            String path = this.rightPathField.getText().trim();
            // S3 paths are normalized to bucket:key form. "b" becomes "b:" and then "b:k" for
            // objectKey "k". "b:x" becomes "b:x/" and then "b:x/k". An empty field with "k" gives
            // "k", which then gets a colon and becomes "k:".
            if (path.contains(":"))
            {
               if (!path.endsWith(":") && !path.endsWith("/"))
               {
                  path = path + "/";
               }
            }
            else if (!path.equalsIgnoreCase("") && !path.endsWith(":"))
            {
               path = path + ":";
            }
            String newPath = path + this.objectKey;
            if (!newPath.equalsIgnoreCase("") && !newPath.contains(":"))
            {
               newPath = newPath + ":";
            }
            this.rightPathField.setText(newPath);
         }
         if (this.leftBucketName.equalsIgnoreCase("S3"))
         {
            String path = this.leftPathField.getText().trim();
            if (path.contains(":"))
            {
               if (!path.endsWith(":") && !path.endsWith("/"))
               {
                  path = path + "/";
               }
            }
            else if (!path.equalsIgnoreCase("") && !path.endsWith(":"))
            {
               path = path + ":";
            }
            String newPath = path + this.bucketPrefix;
            if (!newPath.equalsIgnoreCase("") && !newPath.contains(":"))
            {
               newPath = newPath + ":";
            }
            this.leftPathField.setText(newPath);
         }
         // The click starts a listing; the loop below polls every 100 ms until the tracker no
         // longer reports "Listing".
         this.refreshButton.doClick();
         this.logger.logInfo("Set as root done");
         // wait for the new listing before comparing
         while (this.taskTracker.isTaskRunning("Listing"))
         {
            Thread.sleep(100L);
            showComparerMessage("Showing data in table is running ", 0);
         }
         // Both compare buttons are clicked in this order once the new listing is in the tables.
         this.compareButton2.doClick();
         this.compareButton.doClick();
      }
      catch (Exception e)
      {
         String stackTrace = LogUtil.stackTraceToString(e);
         this.logger.logError("Exception in set As root." + e.getMessage() + "Stacktrace " + stackTrace);
      }
   }
   
   
   final void handleDoubleClick(int row, int column)
   {
      try
      {
         this.logger.logInfo("General comparer class : Enter in doubleMouseClickEvent()");
         this.progress.progressPanel.getProgressBar().setIndeterminate(true);
         // Each side's path comes from the subclass helper that matches its type; a side whose
         // type is neither "LOCAL" nor null is treated as S3.
         String leftPath = null;
         String rightPath = null;
         if (this.leftBucketName != null)
         {
            if (this.leftBucketName.equalsIgnoreCase("LOCAL"))
            {
               leftPath = getSelectedLocalPath(row, true);
            }
            else
            {
               leftPath = getSelectedS3Path(row, column, true);
            }
         }
         if (this.rightBucketName2 != null)
         {
            if (this.rightBucketName2.equalsIgnoreCase("LOCAL"))
            {
               rightPath = getSelectedLocalPath(row, false);
            }
            else
            {
               rightPath = getSelectedS3Path(row, column, false);
            }
         }
         if (this.rightBucketName2 != null)
         {
            if (this.rightBucketName2.equalsIgnoreCase("S3"))
            {
               if (rightPath != null && !rightPath.equalsIgnoreCase(""))
               {
                  String bucket;
                  // The bucket is the text before the first colon, and the opened key replaces
                  // whatever key followed it. For example, "b:old/" with selected "old/new/"
                  // becomes "b:old/new/". An empty bucket gives "old/new/:".
                  int colonIndex = this.rightPathField.getText().trim().indexOf(":");
                  if (colonIndex >= 0)
                  {
                     bucket = this.rightPathField.getText().trim().substring(0, colonIndex);
                  }
                  else
                  {
                     bucket = this.rightPathField.getText().trim();
                  }
                  if (bucket.equalsIgnoreCase(""))
                  {
                     this.rightPathField.setText(rightPath + ":");
                  }
                  else
                  {
                     this.rightPathField.setText(bucket + ":" + rightPath);
                  }
               }
            }
            else if (!rightPath.equalsIgnoreCase(""))
            {
               this.rightPathField.setText(rightPath);
            }
         }
         if (this.leftBucketName != null)
         {
            if (this.leftBucketName.equalsIgnoreCase("S3"))
            {
               if (leftPath != null && !leftPath.equalsIgnoreCase(""))
               {
                  String bucket;
                  int colonIndex = this.leftPathField.getText().trim().indexOf(":");
                  if (colonIndex >= 0)
                  {
                     bucket = this.leftPathField.getText().trim().substring(0, colonIndex);
                  }
                  else
                  {
                     bucket = this.leftPathField.getText().trim();
                  }
                  if (bucket.equalsIgnoreCase(""))
                  {
                     this.leftPathField.setText(leftPath + ":");
                  }
                  else
                  {
                     this.leftPathField.setText(bucket + ":" + leftPath);
                  }
               }
            }
            else if (!leftPath.equalsIgnoreCase(""))
            {
               this.leftPathField.setText(leftPath);
            }
         }
         // Both sides are listed again from the rewritten fields, with the chosen paths passed on
         // to the subclass.
         showDetailsInTables(leftPath, rightPath);
         this.progress.progressPanel.getProgressBar().setIndeterminate(false);
         this.logger.logInfo("General comparer class :Exit from doubleMouseClickEvent()");
      }
      catch (RuntimeException e)
      {
         String stackTrace = LogUtil.stackTraceToString(e);
         this.logger.logError("General comparer class: Exception in doubleMouseClickEvent() " + e.getMessage() + "Stacktrace " + stackTrace);
         this.progress.progressPanel.getProgressBar().setIndeterminate(false);
      }
   }
   
   
   final void compareFromRight()
   {
      try
      {
         this.logger.logInfo("General comparer class: Enter in setRightUp()");
         // Any right type other than "S3" is treated as a local path; compareFromLeft instead tests for
         // "LOCAL" and treats every other type as S3.
         if (this.rightBucketName2.equalsIgnoreCase("S3"))
         {
            if (this.rightPathField.getText().trim() != null && !this.rightPathField.getText().trim().equalsIgnoreCase(""))
            {
               // Moves the right S3 path one level up. "b:x/y/" drops its trailing slash for the
               // search and becomes "b:x", "b:x/y" also becomes "b:x", "b:x" becomes "b:", and
               // "b:" or a field with no colon is cleared.
               int colonIndex = this.rightPathField.getText().trim().indexOf(":");
               if (colonIndex >= 0)
               {
                  String bucket = this.rightPathField.getText().trim().substring(0, colonIndex);
                  String key = this.rightPathField.getText().trim().substring(colonIndex + 1);
                  if (!key.equalsIgnoreCase(""))
                  {
                     int lastSlash;
                     if (key.trim().endsWith("/"))
                     {
                        lastSlash = key.substring(0, key.length() - 1).lastIndexOf("/");
                     }
                     else
                     {
                        lastSlash = key.lastIndexOf('/');
                     }
                     if (lastSlash >= 0)
                     {
                        this.rightPathField.setText(bucket + ":" + key.substring(0, lastSlash));
                     }
                     else
                     {
                        this.rightPathField.setText(bucket + ":");
                     }
                  }
                  else
                  {
                     this.rightPathField.setText("");
                  }
               }
               else if (!this.rightPathField.getText().trim().equalsIgnoreCase(""))
               {
                  this.rightPathField.setText("");
               }
            }
         }
         else
         {
            File file;
            // A local path is replaced by its parent; a root, which has no parent, clears the
            // field, and a path that does not exist is left unchanged.
            if (this.rightPathField.getText().trim() != null && !this.rightPathField.getText().trim().equalsIgnoreCase("")
                  && (file = new File(this.rightPathField.getText().trim())).exists())
            {
               File parentFile = file.getParentFile();
               if (parentFile != null)
               {
                  this.rightPathField.setText(parentFile.getAbsolutePath());
               }
               else
               {
                  this.rightPathField.setText("");
               }
            }
         }
         this.logger.logInfo("General comparer class: Exit from setRightUp()");
      }
      catch (RuntimeException e)
      {
         String stackTrace = LogUtil.stackTraceToString(e);
         this.logger.logError("General comparer class: Exception in setRightUp() " + e.getMessage() + "Stacktrace " + stackTrace);
      }
   }
   
   
   final void compareFromLeft()
   {
      try
      {
         this.logger.logInfo("General comparer class:Enter in setLeftUp()");
         // Same one-level-up rules as compareFromRight, applied to the left field, but with the
         // type test inverted: only "LOCAL" is local and every other type takes the bucket:key
         // branch.
         if (this.leftBucketName.equalsIgnoreCase("LOCAL"))
         {
            File file;
            if (this.leftPathField.getText().trim() != null && !this.leftPathField.getText().trim().equalsIgnoreCase("")
                  && (file = new File(this.leftPathField.getText().trim())).exists())
            {
               File parentFile = file.getParentFile();
               if (parentFile != null)
               {
                  this.leftPathField.setText(parentFile.getAbsolutePath());
               }
               else
               {
                  this.leftPathField.setText("");
               }
            }
         }
         else if (this.leftPathField.getText().trim() != null && !this.leftPathField.getText().trim().equalsIgnoreCase(""))
         {
            int colonIndex = this.leftPathField.getText().trim().indexOf(":");
            if (colonIndex >= 0)
            {
               String bucket = this.leftPathField.getText().trim().substring(0, colonIndex);
               String key = this.leftPathField.getText().trim().substring(colonIndex + 1);
               if (!key.equalsIgnoreCase(""))
               {
                  int lastSlash;
                  if (key.trim().endsWith("/"))
                  {
                     lastSlash = key.substring(0, key.length() - 1).lastIndexOf("/");
                  }
                  else
                  {
                     lastSlash = key.lastIndexOf('/');
                  }
                  if (lastSlash >= 0)
                  {
                     this.leftPathField.setText(bucket + ":" + key.substring(0, lastSlash));
                  }
                  else
                  {
                     this.leftPathField.setText(bucket + ":");
                  }
               }
               else
               {
                  this.leftPathField.setText("");
               }
            }
            else if (!this.leftPathField.getText().equalsIgnoreCase(""))
            {
               this.leftPathField.setText("");
            }
         }
         this.logger.logInfo("General comparer class: Exit from setLeftUp()");
      }
      catch (RuntimeException e)
      {
         String stackTrace = LogUtil.stackTraceToString(e);
         this.logger.logError("General comparer class: Exception in setLeftUp() " + e.getMessage() + "Stacktrace " + stackTrace);
      }
   }

   /**
    * Compare To from the left side: the left selection was stored in bucketPrefix and the right
    * one in objectKey, so both are set as roots and compared as in startComparison.
    */
   final void getLeftDetails()
   {
      // Delegates wholly to startComparison, so the same busy check, path rewriting and
      // refresh-then-compare order apply.
      startComparison();
   }

   /**
    * Goes one folder up on one side and lists that side again: true for the right side, false
    * for the left. The other side keeps its listing.
    */
   final void listDirectory(boolean right)
   {
      // The path field is moved up before the listing starts, so the side marked "getdata" is
      // listed from its parent path while the other side gets an empty string.
      if (right)
      {
         compareFromRight();
         showDetailsInTables("", "getdata");
      }
      else
      {
         compareFromLeft();
         showDetailsInTables("getdata", "");
      }
   }

   /**
    * A listing or an opened folder runs with the source controls locked, as a compare does.
    */
   final void beginWork()
   {
      // Delegates to the subclass's beginWait, which has to be paired with endWork.
      beginWait();
   }

   final void endWork()
   {
      endWait();
   }

   /**
    * The cursor is set on this panel, so child components that have no cursor of their own show it
    * too.
    */
   final void showWaitCursor()
   {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   }

   final void showDefaultCursor()
   {
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

   // Held by ComparerPanel, the panel that listeners and workers reach under this name.
   abstract void showComparerMessage(String message, int messageType);
   abstract void showComparerDialogMessage(String message, int messageType, boolean jdialog);
   /**
    * Called by handleDoubleClick with the selected paths and by listDirectory with "getdata" for
    * the side to list again.
    */
   abstract void showDetailsInTables(String leftSide, String rightside);
   abstract boolean rejectIfBusy(String operation);
   abstract boolean isComparing();
   abstract void beginWait();
   abstract void endWait();
   /**
    * Called with (null, null) to build the blank cell for the side that lacks an entry, and with
    * an entry table and its key otherwise.
    */
   abstract Vector hashToRow(Hashtable h, String filefullPath);
   /**
    * Used by handleDoubleClick for "LOCAL" sides, with isLeft choosing the table.
    */
   abstract String getSelectedLocalPath(int selected_row, boolean isLeft);
   /**
    * Used by handleDoubleClick for sides whose type is not "LOCAL".
    */
   abstract String getSelectedS3Path(int selected_row, int coloumn, boolean isLeft);
   /**
    * Chosen by compareFiles when compareAll is true; compareFilesByHash runs otherwise.
    */
   abstract void compareFilesByNameAndSize();
   abstract void compareFilesByHash();
   abstract void compareContent();
   abstract void toggleSelectAll();
   abstract void refreshListing();
   abstract void openCompareHelp();
   abstract void handleAction(ActionEvent e);
   abstract void listLeftSource();
   abstract void listRightSource();
   abstract void exploreBucket();
   abstract void exploreRightBucket();
   abstract void leftUpload();
   abstract void leftDownload();
   abstract void leftCopy();
   abstract void leftMove();
   abstract void rightUpload();
   abstract void rightDownload();
   abstract void rightCopy();
   abstract void rightMove();
   abstract void leftCopyObjects();
   abstract void rightCopyObjects();
   abstract void leftMoveObjects();
   abstract void rightMoveObjects();
}
