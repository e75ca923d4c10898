package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.TaskThread;
import com.lordara.util.ValueComparator;
import com.lordara.util.LogUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;

public class TaskMonitor extends JPanel
{

	public JButton compareButton = null;
private JButton copyLeftButton2 = null;
private JButton moveLeftButton2 = null;
private JButton uploadLeftButton = null;
private JButton downloadLeftButton = null;
private JButton copyRightButton2 = null;
private JButton cancelButton2 = null;
private JButton uploadRightButton = null;
private JButton downloadLeftButton2 = null;
private JButton backButton = null;
private JButton browseRightButton2 = null;

private JToggleButton detailsViewToggle = null;

MainController logger= null;
JXTable leftTable= null;
JXTable rightTable= null;
JXTable resultTable= null;

private DefaultTableModel leftTableModel= null;
private DefaultTableModel rightTableModel= null;
private DefaultTableModel resultTableModel;


String leftBucketName= null;
String rightBucketName2= null;

// 0 all, 1 only common, 2 only unique to either side, 3 only left, 4 only right
int compareMode= 0;

TrashFolderLister transferMonitor= null;

ProgressPanelManager progress= new ProgressPanelManager();
private String emptyMessage= ""; 
private String rightBucketName= "";

JComboBox bucketCombo;
JTextField leftPathField;
JTextField rightPathField;



	   
	   //This method will collect the all the files from folders and will store well in local data structure
	    private Hashtable  collectLocalFiles(File currentFolderFile) {
	    	
	    	File folder= currentFolderFile;
	    	
		   Hashtable localFilesData=new Hashtable ();
		  
		    try {
		  		  
		    
	        	
	        	if(folder.exists())
	        	{
	 
				
	        	progress.progressPanel.getProgressBar().setIndeterminate(true);
	        	logger.debug("General comparer class: Enter in listFilesFolder()");
	        
	        	if(folder.isDirectory())
	        		{
	        		
	        			if(isCancelled())
	        				return localFilesData; 
	        			File[] folderDetails=folder.listFiles();

	        		
	        			// listFiles gives null when the folder cannot be read, which leaves the
	        			// table empty.
	        			if(folderDetails!=null)
	        			{
	        			
	        				Hashtable individualEntry=null;
	        				int folderDetailsLength=folderDetails.length;
		        			File folDetails=null;
		  
		        			Arrays.sort(folderDetails);
		        			for(int i=0;i<folderDetailsLength;i++)
		      
		        			{	
		        				
		        				if(isCancelled())
			        				return localFilesData;
		        				individualEntry=new Hashtable();  
		        				
		        				// Progress is reported every 1000 entries with the count so far.
		        				// With 2500 entries it shows 0, 1000 and 2000, and the final 2500
		        				// comes from the report after the loop.
		        				if(i%1000==0)
			        			logger.setCellValue("Total local files collected: "+localFilesData.size(),bucketCombo,0);
		        		
		        				folDetails=folderDetails[i];
		        				if(folDetails.isDirectory())
		        				{
		        					
		        		
			//			        	putting the size as zero for folders
		        					individualEntry.put("type", "Folder");
		        					// Folders are stored with size "0" and an etag of "etag", the
		        					// same as files, so every entry has the same keys.
		        					individualEntry.put("size", String.valueOf(0));
		        					individualEntry.put("doublesize", String.valueOf(Double.longBitsToDouble(0)));
		        					individualEntry.put("etag", "etag");
		        				}else{
		        					individualEntry.put("type", "File");
		        					individualEntry.put("size", String.valueOf(folDetails.length()));
		        					individualEntry.put("doublesize", String.valueOf(Double.longBitsToDouble(folDetails.length())));
		        					individualEntry.put("etag", "etag");
		        				}
		        				
		        				// filepath holds the absolute path, while the table key holds only
		        				// the name.
		        				individualEntry.put("filepath", folDetails.getAbsolutePath());
		        				localFilesData.put(folDetails.getName(),individualEntry);
		        				
		        				
		        		
		        	} }
				
				
			
	        		}
	        	else
	        		{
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
		        	String mainStackTrace =LogUtil.stackTraceToString(ex);
		            
		            logger.removeEntry("General comparer class: Exception in listFilesFolder() "+ ex.getMessage()+"Stacktrace "+mainStackTrace);
		            progress.progressPanel.getProgressBar().setIndeterminate(false);
		            }

		       	progress.progressPanel.getProgressBar().setIndeterminate(false);
		       	logger.debug("General comparer class: Exit from  listFilesFolder()");
		       
		       	logger.setCellValue("Total local files collected: "+localFilesData.size(),bucketCombo,0);
		       	return localFilesData; 
	        
	    }
	   
	   //method will be used to concate two arrays to 1 
	private  String [] concatArrays( String []  first,  String []  second) { 
	
		 // A null array throws here, outside the try, and is not caught. A length 2 plus a length
		 // 3 array gives a result of length 5.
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
	 
		
	

	private void clearTables(boolean paintLeft,boolean paintRight,boolean paintRest)
	{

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
	 * Fills the three tables from two name-keyed maps, filtered by compareMode. A null map stands
	 * for a side with no listing. Rows stay aligned by index across the tables. The progress bar
	 * is reset on every exit, including cancellation.
	 */
	private 	void showFilesAndObjects(Hashtable leftTreeMap, Hashtable rightTreeMap) {

		try {
			if(isCancelled())
				return;
	  
			logger.debug("Showing files and objects in table being done");
	  
			progress.progressPanel.getProgressBar().setIndeterminate(true);
			showComparerMessage("Listing data in both table ..",0);
	   
			try {

				clearTables(true,true,true);
				

			} catch (Exception e) {
				logger.debug("Exception caught while performing empty table "+e.getMessage());
				showComparerMessage("Unable to empty table",0);

			}

			// A message is shown only when at least one side has a name, so an unselected comparer
			// stays silent.
			if(leftTreeMap == null &&  rightTreeMap==null)
			{

				progress.progressPanel.getProgressBar().setIndeterminate(false);
				if((leftBucketName != null && !leftBucketName.equalsIgnoreCase(""))
						||(rightBucketName2 != null && !rightBucketName2.equalsIgnoreCase("")))
				{
		   
					showComparerMessage("Both tables are empty.",0);
				}

				updateButtonStates();
				return;
			}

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

				// Only the right side has data, so only modes 0, 2 and 4 show anything here. In
				// modes 1 and 3 execution falls through and no rows are added, but the listing is
				// still reported as completed.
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
								// Each pass adds exactly one row to all three models, with an
								// empty placeholder row for the missing side. This keeps row i
								// aligned across the left, right and result tables.
								leftTableModel.addRow(toRowData((Hashtable)null, (String)null));
								rightTableModel.addRow(toRowData(folderTopData, key));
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
				return;

			}

			try {

				// This is the mirror case with only the left side: modes 0, 2 and 3 list every key
				// with an empty right row.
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
								leftTableModel.addRow(toRowData(folderTopData, key));
								rightTableModel.addRow(toRowData((Hashtable)null, (String)null));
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

			if(leftTreeVector!=null && rightTreeVector!= null )
			{
				int vecSize = leftTreeVector.size();
	    
				String key;
				for (int i = 0; i < vecSize; i++) {   //left vector loop
					if(isCancelled())
						return;
		   
					key = (String) leftTreeVector.elementAt(i);
		   
					// Empty keys are skipped only when both sides are present. The single-side
					// branches above add them.
					if (key != null && !key.equalsIgnoreCase("")) {
		    
						Hashtable folderTopData = (Hashtable) leftTreeMap.get(key);
		     
		    
						if (folderTopData != null) {
				  
							// A key present on both sides is placed here on one shared row; the
							// right-side loop skips such keys so they never appear twice.
							if(rightTreeMap.containsKey(key)){ //means both have some data
								//show if key exists in both
								if(compareMode== 1 || compareMode == 0 ){
									leftTableModel.addRow(toRowData(folderTopData, key));
									Hashtable folderTopData1 = (Hashtable)rightTreeMap.get(key);
									rightTableModel.addRow(toRowData(folderTopData1, key));
									resultTableModel.addRow(new String[]{""});
								}
							}
							else
							{

								//show if key exists in left only
								if(compareMode== 2 || compareMode == 0  ||compareMode == 3){
									leftTableModel.addRow(toRowData(folderTopData, key));
									rightTableModel.addRow(toRowData((Hashtable)null, (String)null));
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
							// Only right-only keys get past this check. They are appended after
							// all left-driven rows, so the combined listing is not sorted as a
							// whole. For example, left {a, c} and right {b, c} in mode 0 give rows
							// a|empty, c|c, then empty|b.
							if(!leftTreeMap.containsKey(key)){}
							else
								continue;
							//					show if key exists in right only
							if(compareMode== 2 ||compareMode == 0 ||compareMode == 4 ){
								leftTableModel.addRow(toRowData((Hashtable)null, (String)null));
								rightTableModel.addRow(toRowData(folderTopData, key));
								resultTableModel.addRow(new String[]{""});
							}
						}
					}
				}
			}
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
			// This runs even after the early returns on cancel or error, so the bar never stays in
			// indeterminate mode.
			progress.progressPanel.getProgressBar().setIndeterminate(false);
		}

	}



	
/**
 * A null permission list is treated as empty, and "*" grants every tool. Copy and move accept
 * either the bucket or the object permission. A null, empty or unknown tool name, or any
 * exception, gives false.
 */
private boolean isToolAllowed(ArrayList permissionList,String toolMessage){
	
	
	try {
		
		logger.debug("Checking comparer tool button visibility in TeamEdition 2.0 - Started");
		
		if(permissionList == null){
			permissionList = new ArrayList();
		}
		
		if(toolMessage ==null || "".equalsIgnoreCase(toolMessage)){return false;}
		
		// The name is trimmed before matching, so padded names such as " copy " still match.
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
 * Enables tool buttons from the side names ("S3" or "LOCAL", case-insensitive), the path fields
 * and, in team edition, the per-bucket permissions.
 */
private void updateButtonStates()
{
	

	try{
		logger.debug("Setting tool button enable disable");
		boolean isLeftTablePathSet = false;
		boolean isRightTablePathSet = false; 

		// Back needs both a left side name and a non-blank left path.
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
		
		

		// Whenever both sides are named, all four transfer buttons are first disabled. The pairs
		// below then re-enable only the ones that fit.
		if(leftBucketName!=null && !leftBucketName.equalsIgnoreCase("") && rightBucketName2!=null && !rightBucketName2.equalsIgnoreCase(""))
		{
	     
			if(leftBucketName.equalsIgnoreCase("S3") &&
					rightBucketName2.equalsIgnoreCase("S3"))
			{
				// In S3 to S3 compares, copy and move are available only when both paths are set.
				// Outside team edition they are enabled without any permission check.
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
				}

			}

			uploadLeftButton.setEnabled(false);
			downloadLeftButton2.setEnabled(false);
			downloadLeftButton.setEnabled(false);
			uploadRightButton.setEnabled(false);
		}

		if(leftBucketName!=null && !leftBucketName.equalsIgnoreCase("")&& rightBucketName2!=null && !rightBucketName2.equalsIgnoreCase("")){


			// When local is on the left and S3 on the right, the permissions are read from the
			// right-side list, and copy and move are turned off.
			if(leftBucketName.equalsIgnoreCase("LOCAL") &&
					rightBucketName2.equalsIgnoreCase("S3"))
			{
				
				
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


			// When S3 is on the left and local on the right, the permissions are read from the
			// left-side list instead.
			if(leftBucketName.equalsIgnoreCase("S3") &&
					rightBucketName2.equalsIgnoreCase("LOCAL"))
			{
				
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


			// Two local sides get no transfer, copy or move buttons.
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

}
