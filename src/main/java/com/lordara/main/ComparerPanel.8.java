package com.lordara.main;

import com.lordara.util.OperationType;
import com.lordara.util.TaskThread;
import com.lordara.util.TaskTracker;
import com.lordara.util.LogUtil;
import java.awt.Cursor;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

public class ComparerPanel extends JPanel {
	public JButton actionButton = null;
	private JButton moveLeftButton2 = null;
	private JButton uploadLeftButton= null;
	private JButton downloadLeftButton=null;
	private JButton copyRightButton2=null;
	private JButton cancelButton2=null;
	private JButton uploadRightButton=null;
	private JButton backButton = null;
	private JButton browseRightButton2=null;
	MainController logger=null;
	JXTable leftTable=null;
	JXTable rightTable=null;
	String leftBucketName = null;
	String rightBucketName2 = null;
	
	g_2 leftService = null;
	g_2 rightService = null;

	boolean cancelled = false;
	TransferManager transferMonitor = null;
	TaskTracker taskTracker = new TaskTracker("");
	
	ComparisonPanel compareResult=null;
		
	
	S3Authenticator leftAuthenticator=null;
	S3Authenticator leftBucketRef=null;	
	
	BucketObjectController leftTransferHandler=null;
	BucketObjectController leftCopyOperations=null;

	FolderComparer cancelableTask = null;

	JTextField leftPathField;
	JTextField rightPathField;
	
	
	public final void leftMoveSelection()
	{
	     try
         {

         Vector leftFiles = null;
         Vector rightFiles =null;
         
         // Both path fields must be non-blank. Otherwise nothing moves and the status shows
         // "Explore the bucket".
         if(!rightPathField.getText().trim().equalsIgnoreCase("")&& !leftPathField.getText().trim().equalsIgnoreCase("")){
         String rightBucketName="";
         String rightDirectoryString="";
         String leftBucketName="";
         String leftDirectoryString="";
         
         // Path fields use the form "bucket:directory", split at the first colon. For example,
         // "photos:2020/jan" gives bucket "photos" and directory "2020/jan/". Text with no colon
         // is all bucket, with an empty directory. "photos:" also gives an empty directory, and no
         // slash is added to an empty directory.
         int bucketNameEndIndex2 = rightPathField.getText().trim().indexOf(":");
         if(bucketNameEndIndex2 >=0)
         {
         	rightBucketName = rightPathField.getText().trim().substring(0, bucketNameEndIndex2);
         	rightDirectoryString = rightPathField.getText().trim().substring(bucketNameEndIndex2+1);
         	if(!rightDirectoryString.equalsIgnoreCase("") && !rightDirectoryString.endsWith("/"))
         	{
         		rightDirectoryString += "/";
         	}
         }  
         else
         {
         	rightBucketName = rightPathField.getText().trim();        	
         }

         int bucketNameEndIndex1 = leftPathField.getText().trim().indexOf(":");
         if(bucketNameEndIndex1 >=0)
         {
         	leftBucketName = leftPathField.getText().trim().substring(0, bucketNameEndIndex1);
         	leftDirectoryString = leftPathField.getText().trim().substring(bucketNameEndIndex1+1); 
         	if(!leftDirectoryString.equalsIgnoreCase("") && !leftDirectoryString.endsWith("/"))
         	{
         		leftDirectoryString += "/";
         	}
         }  
         else
         {
         	leftBucketName = leftPathField.getText().trim();
         }
         Hashtable selectedLeftObjects=null;

         try
         {
             selectedLeftObjects = compareResult.selectObjects(compareResult.leftTree.treeTable);
         }
         catch(Exception ex)
         {
        	 if(ex.getMessage().equalsIgnoreCase("") || ex.getMessage().equalsIgnoreCase(""))
         		this.showComparerMessage(ex.getMessage(),JOptionPane.ERROR_MESSAGE);
         }

         // selectObjects leaves this null only when it threw. Null and empty selections are both
         // refused with the same message.
         if(selectedLeftObjects == null)
         {
             compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
             return;
         }

         if(selectedLeftObjects != null && selectedLeftObjects.isEmpty())
         {
             compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
             return;
         }

        // The left move configures leftCopyOperations with leftBucketRef and rightService.
        // pasteObject then gets the left bucket and directory first, the right bucket and
        // directory after, and leftService.
        leftCopyOperations.setBucketInfo(leftBucketRef);
        leftCopyOperations.setS3Service(rightService);

         
         leftCopyOperations.setSettings(compareResult.getViewOptions());
         leftCopyOperations.pasteObject(false,leftBucketName,leftDirectoryString,selectedLeftObjects,rightBucketName,rightDirectoryString,leftService,OperationType.Move,false);
         }
         else
         {
        	 leftCopyOperations.showStatus("Explore the bucket",false);
         }

      }catch(Exception ex)
      {
           // Any failure in parsing or setup ends here. It is logged with its stack trace and not
           // rethrown, so the caller never sees it.
           String msg=LogUtil.stackTraceToString(ex);
      	   logger.removeEntry("Exception in action listener of Leftmove button " + " " + ex.getMessage()+"Stacktrace "+msg);
      }

	}

	public final void rightMoveSelection()
	{
		try
		{
			if(!rightPathField.getText().trim().equalsIgnoreCase("")&& !leftPathField.getText().trim().equalsIgnoreCase("")){
			String rightBucketName="";
			String rightDirectoryString="";
			String leftBucketName="";
			String leftDirectoryString="";

			int bucketNameEndIndex2 = rightPathField.getText().trim().indexOf(":");
			
			if(bucketNameEndIndex2 >=0)
			{
				rightBucketName = rightPathField.getText().trim().substring(0, bucketNameEndIndex2);
				rightDirectoryString = rightPathField.getText().trim().substring(bucketNameEndIndex2+1); 
				if(!rightDirectoryString.equalsIgnoreCase("") && !rightDirectoryString.endsWith("/"))
				{
					rightDirectoryString += "/";
				}
			}  
			else
			{
				rightBucketName = rightPathField.getText().trim();  
			}
			

			int bucketNameEndIndex1 = leftPathField.getText().trim().indexOf(":");
			if(bucketNameEndIndex1 >=0)
			{
				leftBucketName = leftPathField.getText().trim().substring(0, bucketNameEndIndex1);
				leftDirectoryString = leftPathField.getText().trim().substring(bucketNameEndIndex1+1);  
				if(!leftDirectoryString.equalsIgnoreCase("") && !leftDirectoryString.endsWith("/"))
				{
					leftDirectoryString += "/";
				}
			}  
			else
			{
				leftBucketName = leftPathField.getText().trim();   
			}
			
			Hashtable selectedRightObjects=null;

			try
			{
				selectedRightObjects = compareResult.selectObjects(compareResult.rightTree.treeTable);
			}
			catch(Exception ex)
			{
				// The failure goes only to the status line. The selection stays null, so the check
				// below reports that nothing is selected.
				logger.setStatus("Exception caught while getting hash of selected object " + ex.getMessage());  
			}

			if(selectedRightObjects == null)
			{
				compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
				return;
			}

			if(selectedRightObjects != null && selectedRightObjects.isEmpty())
			{
				compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
				return;
			}
			leftTransferHandler.setSettings(compareResult.getViewOptions());
			// This passes the right bucket and directory first and rightService, the mirror of
			// leftMoveSelection. No bucket info or service is set on leftTransferHandler here, so
			// it keeps whatever an earlier call set.
			leftTransferHandler.pasteObject(false,rightBucketName,rightDirectoryString,selectedRightObjects,leftBucketName,leftDirectoryString,rightService,OperationType.Move,false);
			}
			else
			{
				leftCopyOperations.showStatus("Explore the bucket",false);
			}
		}catch(Exception ex)
		{
			String msg=LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception in action listener of Rightmove button " + " " + ex.getMessage()+"Stacktrace "+msg);
		}

	}


	public final void leftUploadSelection()
	{
	     try
         {

         Vector selectedLeftFiles = new Vector();
         // This passes the field leftBucketName. The local declared on the next line shadows the
         // field only from there on.
         selectedLeftFiles = compareResult.getSelectedFiles(this.compareResult.leftTree.treeTable,leftPathField.getText().trim(),leftBucketName);
         String leftBucketName="";

         // The upload target bucket comes from the right path field. Any directory after the colon
         // is dropped, so this keeps only the bucket name.
         int bucketNameEndIndex1 = rightPathField.getText().trim().indexOf(":");
         if(bucketNameEndIndex1 >=0)
         {
         	leftBucketName = rightPathField.getText().trim().substring(0, bucketNameEndIndex1);
         }
         else
         {
         	leftBucketName = rightPathField.getText().trim(); 

         }
         // A null list returns silently, while an empty list shows a status message.
         if(selectedLeftFiles == null)
         {
             return;
         }

         if(selectedLeftFiles != null && selectedLeftFiles.isEmpty())
         {
        	 leftTransferHandler.showStatus("Select file(s) for upload",false);
             return;
         }

         // This copies the selection into a String array for uploadFilesThroughQueue. A non-String
         // element throws ClassCastException, which the outer catch logs.
         int sz = selectedLeftFiles.size();
         String[] selFiles = new String[sz];
         
         Iterator itr = selectedLeftFiles.iterator();
         int i =0;
         while(itr.hasNext())
         {
        	 selFiles[i++] = (String)itr.next();
         }

         if(leftBucketName.equalsIgnoreCase(""))
         {
        	 leftCopyOperations.showStatus("Explore the bucket",false);
             return;
         }
         
         Vector objDir = null;

         // The upload from the left side goes through leftCopyOperations with leftBucketRef and
         // rightService.
         leftCopyOperations.setBucketInfo(leftBucketRef);
         leftCopyOperations.setS3Service(rightService);
         leftCopyOperations.setBucketName(leftBucketName);
         leftCopyOperations.setSettings(compareResult.getViewOptions());
         leftCopyOperations.uploadFilesThroughQueue(selFiles,false,objDir,false,false);
         
      }catch(Exception ex)
      {
          String msg=LogUtil.stackTraceToString(ex);
      	  logger.removeEntry("Exception in action listener of LeftUpload button " + " " + ex.getMessage()+"Stacktrace "+msg);
      }

	}

	public final void rightUploadSelection()
	{
		
	     try
         {

         Vector selectedRightFiles = new Vector();
         selectedRightFiles = compareResult.getSelectedFiles(this.compareResult.rightTree.treeTable,rightPathField.getText().trim(),rightBucketName2);
         String rightBucketName="";

         // The target bucket here is taken from the left path field. Unlike leftUploadSelection,
         // the empty-bucket check runs before the selection checks.
         int bucketNameEndIndex1 = leftPathField.getText().trim().indexOf(":");
         if(bucketNameEndIndex1 >=0)
         {
         	rightBucketName = leftPathField.getText().trim().substring(0, bucketNameEndIndex1);  
         }
         else
         {
         	rightBucketName = leftPathField.getText().trim(); 

         }

     	if(rightBucketName.equalsIgnoreCase(""))
     	{
    		leftTransferHandler.showStatus("Explore the bucket",false);
     		return;
     	}
     	
         if(selectedRightFiles == null)
         {
             return;
         }

         if(selectedRightFiles != null && selectedRightFiles.isEmpty())
         {
        	 leftTransferHandler.showStatus("Select file(s) for upload",false);
             return;
         }

         int sz = selectedRightFiles.size();
         String[] selFiles = new String[sz];
         
         Iterator itr = selectedRightFiles.iterator();
         int i =0;
         while(itr.hasNext())
         {
        	 selFiles[i++] = (String)itr.next();
         }

         // The upload from the right side uses leftTransferHandler with leftAuthenticator and
         // leftService.
         leftTransferHandler.setBucketInfo(leftAuthenticator);
         leftTransferHandler.setS3Service(leftService);
         leftTransferHandler.setBucketName(rightBucketName);
         leftTransferHandler.uploadFilesThroughQueue(selFiles,false,null,false,false);
         leftTransferHandler.setSettings(compareResult.getViewOptions());
      }catch(Exception ex)
      {
          String msg=LogUtil.stackTraceToString(ex);
      	  logger.removeEntry("Exception in action listener of Rightupload button " + " " + ex.getMessage()+"Stacktrace "+msg);
      }	
	}
	public final void leftDownloadSelection()
	{
			
	     try
         {
	    	 Vector rightFiles =null;
	    	 
	    	 // These are the fields, not the locals declared below. Both must be non-empty. If
	    	 // either is still null, equalsIgnoreCase throws and the outer catch logs it.
	    	 if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
	    		 return;
	         
	    	 if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase(""))
	    		 return;
		     
		     String leftDirectoryString="";
		     String leftBucketName="";
		
		     int bucketNameEndIndex1=0;
		     
		            bucketNameEndIndex1 = leftPathField.getText().trim().indexOf(":");
		         if(bucketNameEndIndex1 >=0)
		         {
		         	leftBucketName = leftPathField.getText().trim().substring(0, bucketNameEndIndex1);
		         	leftDirectoryString = leftPathField.getText().trim().substring(bucketNameEndIndex1+1); 
		         	if(!leftDirectoryString.equalsIgnoreCase("") && !leftDirectoryString.endsWith("/"))
		         	{
		         		leftDirectoryString += "/";
		         	}
		         }  
		         else
		         {
		         	leftBucketName = leftPathField.getText().trim();
		         }
		         
		    
		    Hashtable selectedRightObjects=null;
	
		    try
		    {
		    	// The download takes its selection from the left tree and its bucket from the left
		    	// path field.
		    	selectedRightObjects = compareResult.selectObjects(compareResult.leftTree.treeTable);
		    }
		    catch(Exception ex)
		    {
		    	logger.setStatus("Exception caught while getting hash of selected object " + ex.getMessage());
		    }
		
		    if(selectedRightObjects == null)
		    {
		        compareResult.showMessage("Select ojects for operation", JOptionPane.ERROR_MESSAGE);
		        return;
		    }
		
		    if(selectedRightObjects != null && selectedRightObjects.isEmpty())
		    {
		        compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
		        return;
		    }
		
		    
		     if(!leftBucketName.equalsIgnoreCase(""))
		     {
		     	leftTransferHandler.setBucketInfo(leftAuthenticator);
		     	leftTransferHandler.setS3Service(leftService);
		     	leftTransferHandler.setBucketName(leftBucketName);
		     	leftTransferHandler.setTable(leftTable);
		     	leftTransferHandler.setObjectTable(leftTable);
		     	// The current folder is the whole trimmed right path text, bucket prefix included.
		     	leftTransferHandler.setCurrentFolder(rightPathField.getText().trim());
		     	leftTransferHandler.setSelectedObjects(selectedRightObjects);
		     	leftTransferHandler.setSettings(compareResult.getViewOptions());
		     	leftTransferHandler.downloadAddToQueue(false,false,true);
		     }
		     else
		     {
		    	 leftTransferHandler.showStatus("Explore the bucket",false);
		         return;
		     }
		     
         }catch(Exception ex)
         {
             String msg=LogUtil.stackTraceToString(ex);
         	  logger.removeEntry("Exception in action listener of LeftDownload button " + " " + ex.getMessage()+"Stacktrace "+msg);
         }
	}

	
	
	public final void rightDownloadSelection()
	{
	     try
         {
	    	 Vector rightFiles =null;
	    	 
	    	 if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
	    		 return;
		     
		     String rightDirectoryString="";
		     String rightBucketName="";
	    	 // If either path field is blank, rightBucketName stays empty and the check below
	    	 // shows "Explore the bucket".
	    	 if(!rightPathField.getText().trim().equalsIgnoreCase("") && !leftPathField.getText().trim().equalsIgnoreCase(""))
	    	 {
		     int bucketNameEndIndex2=0;
		     bucketNameEndIndex2 = rightPathField.getText().trim().indexOf(":");
		     if(bucketNameEndIndex2 >=0)
		     {
		         	rightBucketName = rightPathField.getText().trim().substring(0, bucketNameEndIndex2);
		         	rightDirectoryString = rightPathField.getText().trim().substring(bucketNameEndIndex2+1);  
		         	if(!rightDirectoryString.equalsIgnoreCase("") && !rightDirectoryString.endsWith("/"))
		         	{
		         		rightDirectoryString += "/";
		         	}
		     }  
		     else
		     {
		         	rightBucketName = rightPathField.getText().trim();        	
		     }
	    	 }

		     if(rightBucketName.equalsIgnoreCase(""))
		     {
		    	 leftCopyOperations.showStatus("Explore the bucket",false);
		         return;
		     }
		    
		    Hashtable selectedRightObjects=null;
	
		    try
		    {
		    	selectedRightObjects = compareResult.selectObjects(compareResult.rightTree.treeTable);
		    }
		    catch(Exception ex)
		    {
		    	logger.setStatus("Exception caught while getting hash of selected object " + ex.getMessage());
		    }
		
		    
		    if(selectedRightObjects == null)
		    {
		        compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
		        return;
		    }
		
		    if(selectedRightObjects != null && selectedRightObjects.isEmpty())
		    {
		        compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
		        return;
		    }
		
		    
		         // The right-side download uses leftCopyOperations with leftBucketRef,
		         // rightService and rightTable.
		         leftCopyOperations.setBucketInfo(leftBucketRef);
		         leftCopyOperations.setS3Service(rightService);
		         leftCopyOperations.setBucketName(rightBucketName);
		         leftCopyOperations.setTable(rightTable);
		         leftCopyOperations.setObjectTable(rightTable);
		         // The current folder is the whole trimmed left path text, bucket prefix included.
		         leftCopyOperations.setCurrentFolder(leftPathField.getText().trim());
		         leftCopyOperations.setSelectedObjects(selectedRightObjects);
		         leftCopyOperations.setSettings(compareResult.getViewOptions());
		         leftCopyOperations.downloadAddToQueue(false,false,true);
		     
         }catch(Exception ex)
         {
             String msg=LogUtil.stackTraceToString(ex);
         	 logger.removeEntry("Exception in action listener of RightDownload button " + " " + ex.getMessage()+"Stacktrace "+msg);
         }
		
		
	}

	
	/**
	 * Resetting cancelled here keeps a cancel from an earlier task from stopping the new one. The
	 * controls stay disabled until exitWaitState.
	 */
	public final void enterWaitState() {
		setControlsEnabled(false);
		cancelled = false;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * This clears cancelled again, so a cancel made during the task does not carry into the next
	 * one.
	 */
	public final void exitWaitState() {
		setControlsEnabled(true);
		cancelled = false;
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * This returns true and shows an error if a listing, compare-content or compare-files task is
	 * running. The checks run in that order, and only the first match is reported. It returns
	 * false when none is running.
	 */
	public final boolean rejectIfBusy(String operation) {
		if (taskTracker.isTaskRunning("Listing")) {
			showComparerMessage("Unable to execute "+operation+" operation as listing is running already, let it be completed", JOptionPane.ERROR_MESSAGE);
			return true;
		} else if (taskTracker.isTaskRunning("CompareContent")) {
			showComparerMessage("Unable to execute "+operation+" operation as compare content task is running already, let it be completed", JOptionPane.ERROR_MESSAGE);
			return true;
		} else if (taskTracker.isTaskRunning("CompareFiles")) {
			showComparerMessage("Unable to execute "+operation+" operation as compare files task is running already, let it be completed", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;
	}

	/**
	 * Only the two compare tasks count as busy here. A running listing does not.
	 */
	public final boolean isComparing() {
		boolean busy = false;
		if ((taskTracker.isTaskRunning("CompareFiles") || taskTracker.isTaskRunning("CompareContent"))) {
			busy = true;
		}
		return busy;
	}

	/**
	 * The flag and the stop requests are set for every target that exists. The current thread is
	 * stopped only when the caller itself runs on a TaskThread; from any other thread that step
	 * does nothing.
	 */
	public final void cancelTasks() {
		cancelled = true;
		if (cancelableTask != null) {
			cancelableTask.cancel(true);
		}
		if (transferMonitor != null) {
			// This only sets a request flag. The transfer stops when TransferManager next reads
			// it.
			transferMonitor.stopRequested = true;
		}
		Thread currTh = Thread.currentThread();
		if (currTh instanceof TaskThread) {
			TaskThread th = (TaskThread) currTh;
			th.stopTask();
		}
	}

	// Selects every row in both the left and the right table.
	static void selectAllFiles(ComparerPanel panel) {
		try {
			panel.logger.setStatus("Selecting all files in both tables");
			int leftRowCount = panel.leftTable.getRowCount();
			int rightRowCount = panel.rightTable.getRowCount();
			// Both tables must have rows. If either is empty, neither table gets a selection.
			if (leftRowCount == 0 || rightRowCount == 0) {
				panel.logger.setStatus("Can not select all files tables are empty");
				return;
			}
			// Turning off column selection and turning on row selection makes the intervals below
			// select whole rows.
			panel.leftTable.setColumnSelectionAllowed(false);
			panel.leftTable.setRowSelectionAllowed(true);
			panel.rightTable.setColumnSelectionAllowed(false);
			panel.rightTable.setRowSelectionAllowed(true);
			// addRowSelectionInterval adds to the current selection. For 5 rows it selects indexes
			// 0 to 4.
			panel.leftTable.addRowSelectionInterval(0, leftRowCount - 1);
			panel.rightTable.addRowSelectionInterval(0, rightRowCount - 1);
		} catch (ArrayIndexOutOfBoundsException ex) {
			String msg = LogUtil.stackTraceToString(ex);
			panel.logger.setStatus("Exception while selecting all files error" + ex.getMessage() + "Stacktrace " + msg);
		} catch (RuntimeException ex) {
			String msg = LogUtil.stackTraceToString(ex);
			panel.logger.removeEntry("Exception while selecting all files error" + ex.getMessage() + "Stacktrace " + msg);
		}
	}


}
