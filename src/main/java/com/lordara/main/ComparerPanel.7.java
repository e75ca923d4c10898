package com.lordara.main;

import com.lordara.util.ExceptionUtil;
import com.lordara.util.TaskManager;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

/**
 * Panel with a left and a right bucket view. Each action reads the two path fields as
 * "bucket:prefix", configures a shared BucketObjectController with the needed service, bucket and
 * progress panel, then hands the upload, download, copy or move to it.
 */
public class ComparerPanel extends JPanel {
	private URL url = null;
	public JButton actionButton = null;
	private JButton leftButton = null;
	private JButton rightButton = null;
	private JToggleButton leftToggleButton = null;
	private JToggleButton rightToggleButton;
	MainController logger = null;
	JXTable leftTable = null;
	JXTable rightTable = null;
	String leftBucketName = null;
	String rightBucketName2 = null;
	g_2 leftService = null;
	g_2 rightService = null;
	boolean cancelled = false;
	boolean compareAll = true;
	int compareMode = 0;

	CommonS3Crawler transferMonitor = null;
	TaskManager taskTracker = new TaskManager("");
	ComparisonPanel compareResult = null;
	boolean dirty = false;
	S3Authenticator leftAuthenticator = null;
	S3Authenticator leftBucketRef = null;
	BucketOperationEvent bucketLister = null;
	BucketObjectController bucketListener = null;
	BucketObjectController leftOperations = null;
	BucketObjectController leftTransferHandler = null;
	BucketObjectController leftCopyOperations = null;
	ProgressPanelManager progress = new ProgressPanelManager();
	JTextField leftPathField;
	JTextField rightPathField;

	/**
	 * Uploads the files selected on the left into the bucket named by the right path, using the
	 * right service. It needs both bucket names, both path fields and at least one selected file;
	 * each miss shows a status message except empty bucket names.
	 */
	public final void leftUpload(){
		try{
			Vector fileVector = null;
			String parentKey = null;
			if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
				return;
			if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
				leftOperations.showStatus("Explore the bucket",false);
				return;
			}
			
			fileVector = new Vector();
			
			fileVector = getSelectedFilesInLeft2();
			// the path field holds "bucket:prefix"; only the bucket part is used here
			String dest = rightPathField.getText().trim();
			int index = dest.indexOf(":");
			String rightBucketName = dest;
			if( index >= 0 )
				rightBucketName = dest.substring(0,index);
				if(fileVector == null){
					leftOperations.showStatus("Select file(s)", false);
					return;
				}
				if(fileVector != null && fileVector.size() == 0){
					leftOperations.showStatus("Select file(s)", false);
					return;
				}
				// The queue is given a String[]; every element must be a String or the cast throws
				// into the outer catch.
				String filePaths[] = new String[fileVector.size()];
				String filePath = null;
				int i = 0;
				for(Object obj : fileVector ){
					filePath = (String)obj;
					filePaths[i++] = filePath;
				}
				// leftOperations is shared by leftUpload, leftCopy, leftMove and rightDownload
				// with different services, buckets and tables, so each call sets them again before
				// starting the operation.
				leftOperations.setBucketInfo(leftBucketRef);
				leftOperations.setS3Service(rightService);
				leftOperations.setBucketName(rightBucketName);
				leftOperations.setProgressPanel(progress);
				leftOperations.uploadFilesThroughQueue(filePaths,false,null,false,false);
            }
            catch (Exception ex)
            {
            	// Failures are logged with message and stack trace and not rethrown, so the caller
            	// always sees a normal return.
            	final Exception e = ex;
            	final String stackTrace = ExceptionUtil.stackTraceToString(ex);
            	logger.removeEntry("Exception in actionListener of button Left upload."
            			+ e.getMessage() + "Stacktrace " + stackTrace);
            }
           
	}
	
	
	
	/**
	 * Copies objects selected in the left table from the left path's bucket and prefix to the
	 * right path's.
	 */
	public final void leftCopy(){
		
				try{
			// Returns without a message when either bucket name field is empty; a null name throws
			// and ends in the catch block below.
			if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
				return;
			if(rightPathField.getText().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
				leftOperations.showStatus("Explore the bucket",false);
				return;
			}
			// split "bucket:prefix" and make a non-empty prefix end with "/"
			String sourcePath = leftPathField.getText().trim();
			// Example: "photos:2020/jan" gives bucket "photos" and prefix "2020/jan/"; "photos"
			// with no colon gives bucket "photos" and an empty prefix, and "photos:" also leaves
			// the prefix empty with no slash added. Only the first colon splits, so later colons
			// stay in the prefix.
			int index = sourcePath.indexOf(":");
			String prefix="";
			// This local shadows the field of the same name; the field is only read by the check
			// above.
			String leftBucketName = sourcePath;
			if( index >= 0 ){
				leftBucketName = sourcePath.substring(0,index);
				prefix = sourcePath.substring(index+1);
				if(!prefix.equalsIgnoreCase(""))
					if(!prefix.endsWith("/"))
						prefix = prefix + "/";
			}
			sourcePath = rightPathField.getText().trim();
			index = sourcePath.indexOf(":");
			String destPrefix = "";
			String rightBucketName = sourcePath;
			if( index >= 0 ){
				rightBucketName = sourcePath.substring(0,index);
				destPrefix = sourcePath.substring(index+1);
				if(!destPrefix.equalsIgnoreCase(""))
					if(!destPrefix.endsWith("/"))
						destPrefix = destPrefix + "/";
					}
			Hashtable hashTable;
			try{
				hashTable = getSelectedObjects(leftTable);
			}catch(Exception e){				
				logger.setStatus("Exception caught while getting hash of selected object "+e.getMessage());
				return;
			}
			// A null and an empty selection are treated alike and end the action with a prompt.
			if( hashTable == null ){
				showComparerMessage("Select objects for operation", 0);   
				return;
			}
			
			else if( hashTable != null && hashTable.isEmpty() ){
				showComparerMessage("Select objects for operation", 0);   
				return;
			}
		leftOperations.setBucketInfo(leftBucketRef);
		leftOperations.setS3Service(rightService);
		leftOperations.setProgressPanel(progress);
		// Arguments run source bucket, source prefix, selected objects, destination bucket,
		// destination prefix, then the source side's service, while the controller holds the
		// destination side's service. Every paste call in this class keeps this pairing, so swap
		// buckets and services together.
		leftOperations.pasteObject(false,leftBucketName,prefix,hashTable,rightBucketName,destPrefix,leftService,com.lordara.util.OperationType.Copy,false);
				
				}catch(Exception e){
					final Exception ex = e;
			    	final String stackTrace = ExceptionUtil.stackTraceToString(e);
			    	logger.removeEntry("Exception in actionListener of button Left Copy."
			    			+ ex.getMessage() + "Stacktrace " + stackTrace);
				}
		
	}
	
	
	/**
	 * Same parsing and checks as leftCopy, but passes OperationType.Move.
	 */
	public final void leftMove(){
		
		try{
			if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
				return;
			if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
				leftOperations.showStatus("Explore the bucket",false);
				return;
			}
			String sourcePath = leftPathField.getText().trim();
			int index = sourcePath.indexOf(":");
			String prefix="";
			String leftBucketName = sourcePath;
			if( index >= 0 ){
				leftBucketName = sourcePath.substring(0,index);
				prefix = sourcePath.substring(index+1);
				if(!prefix.equalsIgnoreCase(""))
					if(!prefix.endsWith("/"))
						prefix = prefix + "/";
			}
			sourcePath = rightPathField.getText().trim();
			index = sourcePath.indexOf(":");
			String destPrefix = "";
			String rightBucketName = sourcePath;
			if( index >= 0 ){
				rightBucketName = sourcePath.substring(0,index);
				destPrefix = sourcePath.substring(index+1);
				if(!destPrefix.equalsIgnoreCase(""))
					if(!destPrefix.endsWith("/"))
						destPrefix = destPrefix + "/";
					}
			Hashtable hashTable;
			try{
				hashTable = getSelectedObjects(leftTable);
			}catch(Exception e){				
				logger.setStatus("Exception caught while getting hash of selected object "+e.getMessage());
				return;
			}
			if( hashTable == null ){
				showComparerMessage("Select objects for operation", 0);   
				return;
			}
			
			else if( hashTable != null && hashTable.isEmpty() ){
				showComparerMessage("Select objects for operation", 0);   
				return;
			}
		leftOperations.setBucketInfo(leftBucketRef);
		leftOperations.setS3Service(rightService);
		leftOperations.setProgressPanel(progress);
		leftOperations.pasteObject(false,leftBucketName,prefix,hashTable,rightBucketName,destPrefix,leftService,com.lordara.util.OperationType.Move,false);
		
				}catch(Exception e){
					final Exception ex = e;
			    	final String stackTrace = ExceptionUtil.stackTraceToString(e);
			    	logger.removeEntry("Exception in actionListener of button Left Move."
			    			+ ex.getMessage() + "Stacktrace " + stackTrace);
				}
		
	}
	
	
	
	/**
	 * Moves objects selected in the right table from the right path to the left path.
	 */
	public final void rightMove()
    {
            try
            {
                    Vector fileVector = null;
                    String parentKey = null;
                    String dest = null;
                    String rightBucketName = null;
                    String leftBucketName = null;
                    String prefix = null;
            // The local leftBucketName declared above shadows the field, so the field is reached
            // through this; the local later holds the bucket parsed from the left path.
            if(this.leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
                    return;
            if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
                    bucketListener.showStatus(" Explore the bucket",false);
                    return;
            }
            
            String dest1 = rightPathField.getText().trim();
                    int index = dest1.indexOf(":");
                    String destPrefix = "";
                    rightBucketName = dest1;
                    if( index >= 0 ){
                            rightBucketName = dest1.substring(0,index);
                            destPrefix = dest1.substring(index+1);
                            if(!destPrefix.equalsIgnoreCase(""))
                                    if(!destPrefix.endsWith("/"))
                                            destPrefix = destPrefix + "/";
                                    }
            String sourcePath = leftPathField.getText().trim();
        int index2 = sourcePath.indexOf(":");
        String prefix2="";
        leftBucketName = sourcePath;
        if( index2 >= 0 ){
                leftBucketName = sourcePath.substring(0,index2);
                prefix2 = sourcePath.substring(index2+1);
                if(!prefix2.equalsIgnoreCase(""))
                        if(!prefix2.endsWith("/"))
                                prefix2 = prefix2 + "/";
                        }
             
                    Hashtable hashTable;
            try{
            hashTable = getSelectedObjects(rightTable);
            }catch(Exception e){
            logger.setStatus("Exception caught while getting hash of selected object "+e.getMessage());
            return;
            }
            if( hashTable == null ){
                    showComparerMessage("Select objects for operation", 0);
                    return;
            }
            
            else if( hashTable != null && hashTable.isEmpty() ){
                    showComparerMessage("Select objects for operation", 0);
                    return;
            }
            // bucketListener is shared by rightMove, rightCopy and rightUpload, so bucket info,
            // service and progress panel are set again before each operation.
            bucketListener.setBucketInfo(leftAuthenticator);
            bucketListener.setS3Service(leftService);
        bucketListener.setProgressPanel(progress);
            // Here the right side is the source: rightBucketName and destPrefix come from the
            // right path and are the bucket and prefix copied from, while leftBucketName and
            // prefix2 are the destination.
            bucketListener.pasteObject(false,rightBucketName,destPrefix,hashTable,leftBucketName,prefix2,rightService,com.lordara.util.OperationType.Move,false);
            
                    }catch(Exception e){
                    	final Exception ex = e;
				    	final String stackTrace = ExceptionUtil.stackTraceToString(e);
				    	logger.removeEntry("Exception in actionListener of button Right Move."
				    			+ ex.getMessage() + "Stacktrace " + stackTrace);
                    }
    }
	
	
	/**
	 * Same as rightMove except that it passes OperationType.Copy.
	 */
	public final void rightCopy()
    {
            try
            {
                    Vector fileVector = null;
                    String parentKey = null;
                    String dest = null;
                    String rightBucketName = null;
                    String leftBucketName = null;
                    String prefix = null;
            if(this.leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
                    return;
            if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
                    bucketListener.showStatus("Explore the bucket",false);
                    return;
            }
            
            String dest1 = rightPathField.getText().trim();
                    int index = dest1.indexOf(":");
                    String destPrefix = "";
                    rightBucketName = dest1;
                    if( index >= 0 ){
                            rightBucketName = dest1.substring(0,index);
                            destPrefix = dest1.substring(index+1);
                            if(!destPrefix.equalsIgnoreCase(""))
                                    if(!destPrefix.endsWith("/"))
                                            destPrefix = destPrefix + "/";
                                    }
            String sourcePath = leftPathField.getText().trim();
        int index2 = sourcePath.indexOf(":");
        String prefix2="";
        leftBucketName = sourcePath;
        if( index2 >= 0 ){
                leftBucketName = sourcePath.substring(0,index2);
                prefix2 = sourcePath.substring(index2+1);
                if(!prefix2.equalsIgnoreCase(""))
                        if(!prefix2.endsWith("/"))
                                prefix2 = prefix2 + "/";
                        }
             
                    Hashtable hashTable;
            try{
            hashTable = getSelectedObjects(rightTable);
            }catch(Exception e){
            logger.setStatus("Exception caught while getting hash of selected object "+e.getMessage());
            return;
            }
            if( hashTable == null ){
                    showComparerMessage("Select objects for operation", 0);
                    return;
            }
            
            else if( hashTable != null && hashTable.isEmpty() ){
                    showComparerMessage("Select objects for operation", 0);
                    return;
            }
            bucketListener.setBucketInfo(leftAuthenticator);
            bucketListener.setS3Service(leftService);
        bucketListener.setProgressPanel(progress);
            bucketListener.pasteObject(false,rightBucketName,destPrefix,hashTable,leftBucketName,prefix2,rightService,com.lordara.util.OperationType.Copy,false);
            
                    }catch(Exception e){
                    	final Exception ex = e;
				    	final String stackTrace = ExceptionUtil.stackTraceToString(e);
				    	logger.removeEntry("Exception in actionListener of button Right Copy."
				    			+ ex.getMessage() + "Stacktrace " + stackTrace);
                    }
    }

	/**
	 * Queues a download of the objects selected in the right table, with the left path text as the
	 * current folder.
	 */
	public final void rightDownload(){
		try{
			if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
				return;
			if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
				leftOperations.showStatus("Explore the bucket",false);
				return;
			}
			
			// The bucket to download from is taken from the right path, though it is stored in a
			// local named leftBucketName.
			String sourcePath = rightPathField.getText().trim();
			int index = sourcePath.indexOf(":");
			String leftBucketName = sourcePath;
			if( index >= 0 ){
				leftBucketName = sourcePath.substring(0,index);
				String prefix = sourcePath.substring(index+1);
				if(!prefix.equalsIgnoreCase(""))
					if(!prefix.endsWith("/"))
						prefix = prefix + "/";
			}
		leftOperations.setBucketInfo(leftBucketRef);
		leftOperations.setS3Service(rightService);
		leftOperations.setTable(rightTable);
		leftOperations.setObjectTable(rightTable);
		leftOperations.setBucketName(leftBucketName);
		// The whole left path text, bucket part included, is passed as the current folder.
		leftOperations.setCurrentFolder(leftPathField.getText().trim());
		leftOperations.setProgressPanel(progress);
			leftOperations.downloadAddToQueue(false,false,true);
		}catch(Exception e){
			final Exception ex = e;
			final String stackTrace = ExceptionUtil.stackTraceToString(e);
			logger.removeEntry("Exception in actionListener of button Right Download."
					+ ex.getMessage() + "Stacktrace " + stackTrace);
		}
		
}
	
	/**
	 * Uploads files selected on the right into the left path's bucket with the left service.
	 * Unlike leftUpload, empty bucket names show a status message while empty path fields and a
	 * null selection return silently.
	 */
	public final void rightUpload(){
		try{
			Vector fileVector = null;
			String parentKey = null;
			if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase("")){
				bucketListener.showStatus("Explore the bucket",false);
				return;
			}
			if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase(""))
				return;
			
			fileVector = new Vector();
			
			fileVector = getSelectedFilesInRight2();
			String dest = leftPathField.getText().trim();
			int index = dest.indexOf(":");
			String leftBucketName = dest;
			if( index >= 0 )
				leftBucketName = dest.substring(0,index);
				if(fileVector == null){
					return;
				}
				if(fileVector != null && fileVector.isEmpty()){
					leftTransferHandler.showStatus("Select file(s) for upload",false);
					return;
				}
				String filePaths[] = new String[fileVector.size()];
				String filePath = null;
				int i = 0;
				for(Object obj : fileVector ){
					filePath = (String)obj;
					filePaths[i++] = filePath;
				}
				bucketListener.setBucketInfo(leftAuthenticator);
				bucketListener.setS3Service(leftService);
				bucketListener.setBucketName(leftBucketName);
				bucketListener.setProgressPanel(progress);
				bucketListener.uploadFilesThroughQueue(filePaths,false,null,false,false);
		}catch(Exception e){
			final Exception ex = e;
    	final String stackTrace = ExceptionUtil.stackTraceToString(e);
    	logger.removeEntry("Exception in actionListener of button Right Upload."
    			+ ex.getMessage() + "Stacktrace " + stackTrace);
		}
		
}
	
	/**
	 * Copies objects selected in the comparison result's left view from the left path to the right
	 * path. It does not check the bucket name fields and applies the comparison view options
	 * instead of a progress panel.
	 */
	public final void leftCopyObjects()
    {
		
           try
           {
        	   String prefix = "";
        	   String leftBucketName = "";
        	   String rightBucketName = "";
        	   String sourcePath = "";
        	String destPrefix;
            
            // The right path is parsed before the empty-field check; an empty text only yields an
            // empty bucket and prefix, which are dropped when that check returns.
            String dest1 = rightPathField.getText().trim();
                    int index = dest1.indexOf(":");
                    destPrefix = "";
                    rightBucketName = dest1;
                    if( index >= 0 ){
                            rightBucketName = dest1.substring(0,index);
                            destPrefix = dest1.substring(index+1);
                            if(!destPrefix.equalsIgnoreCase(""))
                                    if(!destPrefix.endsWith("/"))
                                            destPrefix = destPrefix + "/";
                                    }
            
            if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
                    leftCopyOperations.showStatus("Explore the bucket",false);
                    return;
            }
           
            sourcePath = leftPathField.getText().trim();
        int index2 = sourcePath.indexOf(":");
        leftBucketName = sourcePath;
        if( index2 >= 0 ){
                leftBucketName = sourcePath.substring(0,index2);
                 prefix = sourcePath.substring(index2+1);
                if(!prefix.equalsIgnoreCase(""))
                        if(!prefix.endsWith("/"))
                                prefix = prefix + "/";
                        }
             
                    Hashtable hashTable = null;
            try{
            // If this throws, hashTable stays null and the null check below reports it as no
            // selection.
            hashTable = compareResult.getSelectedObjects(compareResult.leftView.table);
            }catch(Exception e){
            	final Exception ex = e;
            	if(ex.getMessage().equalsIgnoreCase(""))
            		showComparerMessage(ex.getMessage(), 0);
            		
            }
            if( hashTable == null ){
                    compareResult.showMessage("Select objects for operation", 0);
                    return;
            }
            
            else if( hashTable != null && hashTable.isEmpty() ){
                    compareResult.showMessage("Select objects for operation", 0);
                    return;
            }
            
            leftCopyOperations.setBucketInfo(leftBucketRef);
            leftCopyOperations.setS3Service(rightService);
            leftCopyOperations.setSettings(compareResult.getViewOptions());
           
            leftCopyOperations.pasteObject(false,leftBucketName,prefix,hashTable,rightBucketName,destPrefix,leftService,com.lordara.util.OperationType.Copy,false);
           
                    }catch(Exception e){
                    	final Exception ex = e;
            			final String stackTrace = ExceptionUtil.stackTraceToString(e);
            			logger.removeEntry("Exception in action listener of Leftcopy button  "
            					+ ex.getMessage() + "Stacktrace " + stackTrace);
                    }
    }
	
	
	/**
	 * Copies objects selected in the comparison result's right view into the left path, with
	 * leftTransferHandler holding the left service and the right service passed for the source.
	 */
	public final void rightCopyObjects()
    {
           try
    {
                    Vector fileVector = null;
                    String parentKey = null;
                    String dest = null;
                    String rightBucketName = null;
                    String leftBucketName = null;
                    String prefix = null;
            
            String dest1 = rightPathField.getText().trim();
                    int index = dest1.indexOf(":");
                    String destPrefix = "";
                    rightBucketName = dest1;
                    if( index >= 0 ){
                            rightBucketName = dest1.substring(0,index);
                            destPrefix = dest1.substring(index+1);
                            if(!destPrefix.equalsIgnoreCase(""))
                                    if(!destPrefix.endsWith("/"))
                                            destPrefix = destPrefix + "/";
                                    }
            
            if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
                    leftCopyOperations.showStatus("Explore the bucket",false);
                    return;
            }
           
            String sourcePath = leftPathField.getText().trim();
        int index2 = sourcePath.indexOf(":");
        String prefix2="";
        leftBucketName = sourcePath;
        if( index2 >= 0 ){
                leftBucketName = sourcePath.substring(0,index2);
                prefix2 = sourcePath.substring(index2+1);
                if(!prefix2.equalsIgnoreCase(""))
                        if(!prefix2.endsWith("/"))
                                prefix2 = prefix2 + "/";
                        }
             
                    Hashtable hashTable;
            try{
            hashTable = compareResult.getSelectedObjects(compareResult.rightView.table);
            }catch(Exception e){
            logger.setStatus("Exception caught while getting hash of selected object "+e.getMessage());
            // Resetting to null routes a failed lookup to the no-selection message below.
            hashTable = null;
            }
            if( hashTable == null ){
                    compareResult.showMessage("Select objects for operation", 0);
                    return;
            }
            
            else if( hashTable != null && hashTable.isEmpty() ){
                    compareResult.showMessage("Select objects for operation", 0);
                    return;
            }
            
            leftTransferHandler.setBucketInfo(leftAuthenticator);
            leftTransferHandler.setS3Service(leftService);
            leftTransferHandler.setSettings(compareResult.getViewOptions());
           
            leftTransferHandler.pasteObject(false,rightBucketName,destPrefix,hashTable,leftBucketName,prefix2,rightService,com.lordara.util.OperationType.Copy,false);
           
                    }catch(Exception e){
                    	final Exception ex = e;
            			final String stackTrace = ExceptionUtil.stackTraceToString(e);
            			logger.removeEntry("Exception in action listener of Rightcopy button  "
            					+ ex.getMessage() + "Stacktrace " + stackTrace);
                    }
    }

}
