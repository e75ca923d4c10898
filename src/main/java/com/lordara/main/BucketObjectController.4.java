package com.lordara.main;

import com.lordara.util.FileNode;
import com.lordara.util.OperationType;
import com.lordara.util.S3Operation;
import com.lordara.util.TaskManager;
import com.lordara.util.LogUtil;
import com.lordara.listing.ObjectPropertyReader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.h_2;

public final class BucketObjectController implements MainWindow {
	MainController app = null;

	public String bucketName = "";

	private String[] objectNames = null;

	private Long[] objectSizes = null;

	CustomHeaderPanel browserPanel = null;

	JButton leftButton = null;

	JButton cancelButton = null;

	private Vector pendingItems = new Vector();

	private String currentPrefix = "";

	private TaskManager holder = new TaskManager("");

	public JXTable objectTable2 = null;

	private S3Authenticator authentication = null;

	public boolean allowDelete = false;

	public boolean allowEdit = false;
	
	private JFrame parentFrame = null;
	
	JComboBox comboBox = null;

	public boolean queueOnly = false;

	public String currentPrefix2 = null;

	ProgressPanelManager progressPanel = null;
	
	public StatusView booleanSettings = null;

	public TaskManager eventListener = null;

	public boolean stateFlag = false;

	public String stateText = "";

/**
 * Starts a download of the selected items. bool true only queues them; false downloads at once.
 * fileCount ends as 1 only for one non-folder item with bool false. That picks the single-file
 * progress view instead of the queue view.
 */
public final void downloadObjects(String flag, String path, String bucket, Hashtable Items, boolean bool) {
			try {	
				int fileCount=0;
				String fileName=null;
				// Null Items skips both the empty check and the single-item scan. fileCount stays
				// 0 and the queue view is used.
				if(Items!=null){
					if(Items.isEmpty()){
						showStatus("Select object for download. ", false);
						return;	
					}
				}				
				// Every return after this point still passes through the finally block, which
				// hides the glass pane again.
				LogUtil.installGlassPane(parentFrame);				
				LogUtil.setGlassPaneVisible(parentFrame,true);				
				if(Items!=null){
					if(!Items.isEmpty()){
						// Only a one-item selection is inspected. Larger selections are never
						// checked for delete markers or unknown types here.
						if(Items.size()==1){
							
							ObjectPropertyReader objPropReader=new ObjectPropertyReader(Items);		
							while(objPropReader.advance()){
								fileName=objPropReader.getObjectName();	
								String type=objPropReader.getType();
								boolean isDeleteMarker=objPropReader.isDeleteMarker();
								// A null or "Unknown" type ends the call silently, with no message
								// to the user.
								if(type==null){									
									return;
								}
								if(type.equalsIgnoreCase("Unknown")){
									return;
								}
								// A folder leaves fileCount at 0, so even a single folder goes
								// through the queue view.
								if(!type.equalsIgnoreCase("Folder"))
									fileCount=1;
								if(type.equalsIgnoreCase("File")){
									if(isDeleteMarker){										
										LogUtil.showErrorDialog(parentFrame, "Bucket Explorer can not perform restore, copy, download or ACL-update operation on selected object. This object is a delete marker, which is just a placeholder for a deleted object. ", new Dimension(400,165),"Warning");
										return;
									}
								}	
							}						
						}
					}
				}				
				// A queued download always uses the queue view, whatever the selection held.
				if(bool){
					fileCount=0;
				}
				holder.setLogger(app);		
				boolean bucketFlag=false;
				// If the call throws h_2, bucketFlag stays false and that false is still cached.
				try {
					bucketFlag=authentication.service.e(flag).a();
				} catch (h_2 e) {
				}
				// The cache is keyed by the bucketName field, not by the bucket argument passed
				// in.
				LogUtil.cache.put(bucketName ,bucketFlag);
				QueuePanel qPnl=null;
				Hashtable panelMap=null;
				// The boolean passed to createQueuePanel is the inverse of the single-file case.
				// One non-folder item gets false; anything else gets true.
				if(fileCount!=0){					
					panelMap=createQueuePanel(bool,false);
				}else{
					panelMap=createQueuePanel(bool ,true);
				}
				// The map must hold "QueuePanel", "QueueName" and "ReportFileName". A missing map
				// or panel ends the call without a message.
				if(panelMap==null){
					return;
				}	
				qPnl=(QueuePanel)panelMap.get("QueuePanel");
				if(qPnl==null){
					return;
				}	
				// The stopped state is set before items are added, so queue-only mode never starts
				// processing.
				qPnl.setStopped(queueOnly);
				String queueName = (String)panelMap.get("QueueName");
				String reportFileName = (String)panelMap.get("ReportFileName");					
				
				if(fileCount!=0){	
					qPnl.showQueueWindow(queueName, false);
				}else{ //Item count is greater than 1, folder selected or download queued
					qPnl.showQueue(queueName);
				}
				
				if(fileCount!=0){   //Show single process if file selected and count is 1
					qPnl.showSingleProcessPanel(progressPanel, comboBox,"Download is running here for file " + fileName);
				}
				qPnl.setQueueTitle(queueName);				
				// queueDownload only adds items. downloadDirect needs the following processQueue
				// call to actually start transferring.
				if(bool){
					qPnl.queueDownload(flag, Items, path, bucket,queueName,reportFileName);
				}else{
					qPnl.downloadDirect(flag, Items, path, bucket,queueName,reportFileName);
					qPnl.processQueue();
				}				
				app.setStatus("Exit from Add to Queue (Download) Event ");
			} catch (RuntimeException e) {
				String stacktrace=LogUtil.stackTraceToString(e);
				app.removeEntry("Exception in download objects Error-" + e.getMessage() + "Stacktrace " + stacktrace);				
			}finally{
				LogUtil.setGlassPaneVisible(parentFrame,false);
			}
		}

	public final void uploadAsHtml() {
		try {
			app.setStatus("Enter in uploadAsHtml ");
			// Checks run in this order: connection, selected bucket, upload permission. The first
			// failure shows a status and returns.
			if (!app.checkNetConnection()) {
				showStatus(
				"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", false);
				return;
			}
			if (bucketName == null || bucketName.equalsIgnoreCase("")) {
				showSelectBucketMessage();
				return;
			}
			showStatus("Files are being uploaded in " + bucketName + "...", false);
			if(!app.isActionAllowed(bucketName,S3Operation.Upload)){
				showStatus("You do not have Permission to Upload ", false);
				return;
			}
			boolean flag = false;
			int count = app.folderTree.getSelectionCount();
			String[] stringArr = new String[count];
			TreePath[] selectedPaths = app.folderTree.getSelectionPaths();
			// An empty search field stops the upload even when tree nodes are selected.
			if (app.searchField.getText().trim().equalsIgnoreCase("")) {
				showStatus("Select the correct file(s).", false);
				return;
			}
			// Each pass overwrites the search field, so it ends up holding the last selected path.
			for (int i = 0; i < count; i++) {
				FileNode fNode = (FileNode) selectedPaths[i]
						.getLastPathComponent();
				app.searchField.setText(fNode.getFilePath());
				stringArr[i] = fNode.getFilePath();
			}
			// With no selection the array is empty, so the loop never touches the selection paths.
			if (count > 0) {
				uploadFilesThroughQueue(stringArr, true, null,flag ,false );
			} else {
				showStatus("Select some file(s) to upload.", false);
			}
			app.setStatus("Exit from uploadAsHtml.");
		}catch (RuntimeException ex) {
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in uploadAsHtml " + ex.getMessage()+ "Stacktrace " + stacktrace);
		}

	}

	public final void uploadExplorerTable(boolean bool) {
		boolean flag = false;
		try {
			app.setStatus("Enter in uploadExplorerTableEvent ");
			if (bucketName == null || bucketName.equalsIgnoreCase("")) {
				showSelectBucketMessage();
				return;
			}
			showStatus("File Uploading in "+bucketName+"...", false);
			if(!app.isActionAllowed(bucketName,S3Operation.Upload)){
				showStatus("You do not have Permission to Upload ", false);
				return;
			}
			int[] selectedrows = app.browserSettings.table
					.getSelectedRows();
			if (selectedrows.length <= 0) {
				showStatus("Select file(s) to Upload.", true);
				return;
			}
			// Column 4 holds the local full path. Rows without a path leave a null slot in the
			// array.
			String[] strArr = new String[selectedrows.length];
			for (int j = 0; j < selectedrows.length; j++) {
				String fullpath = (String) app.browserSettings.table.getValueAt(
						selectedrows[j], 4);
				if (fullpath != null && !fullpath.equalsIgnoreCase("")) {
					strArr[j] = fullpath;
					flag = true;
				}
			}
			// If no selected row has a path, the call returns without any status message.
			if (!flag) {
				return;
			}
			if (selectedrows.length > 0){
				uploadFilesThroughQueue(strArr, bool, null,false,false);
			}
			app.setStatus("Exit from uploadExplorerTableEvent");
		}catch (RuntimeException ex) {			
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in uploadExplorerTableEvent "+"Error-"+ ex.getMessage()
					+ "Stacktrace " + stacktrace);
		}
	}

	public final void uploadWithCustomHeaders() {
		
		try {
			
			app.setStatus("Enter in uploadwithCustomerHeaders");
			if (!app.checkNetConnection()) {
				showStatus(
				"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", false);
				return;
			}
			app.setStatus("Upload Objects  event is called ");
			if (bucketName == null || bucketName.equalsIgnoreCase("")) {
				showSelectBucketMessage();
				return;
			}
			showStatus("Files are being uploaded in " + bucketName + "...", false);
			if(!app.isActionAllowed(bucketName,S3Operation.Upload)){
				showStatus("You do not have Permission to Upload ", false);
				return;
			}
			browserPanel = new CustomHeaderPanel();
			browserPanel.setLogger(app);
			JPanel contentPane = null;
				// If createPanel throws, the error is logged and contentPane stays null.
				try {
					contentPane = browserPanel.createPanel();
				} catch (RuntimeException e) {
					String stacktrace=LogUtil.stackTraceToString(e);	
					app.removeEntry("UploadwithCustomHeader Error: "+e.getMessage() + "Stacktrace " + stacktrace);
				}
			// This also fills leftButton and cancelButton, which the OK and Cancel listeners use
			// through this controller.
			Box panel = createButtonBox();
			JDialog contentDialog = new JDialog(parentFrame);
			contentDialog.setTitle("Upload with CustomHeader");
			contentDialog.add(contentPane, BorderLayout.CENTER);
			contentDialog.add(panel, BorderLayout.SOUTH);
			contentDialog.setPreferredSize(new Dimension(350, 400));
			contentDialog.pack();
			contentDialog.setModal(true);
			// The centre is computed after pack so it uses the packed size of 350 by 400.
			LogUtil.computeCenterLocation(contentDialog.getWidth(),contentDialog.getHeight());
			contentDialog.setLocation(LogUtil.centerX, LogUtil.centerY);
			// The dialog is modal, so this blocks and the exit status is logged only after it
			// closes.
			contentDialog.setVisible(true);
			app.setStatus("Exit from uploadwithCustomerHeaders");
			
		}catch(RuntimeException ex){
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in uploadwithCustomerHeaders " + ex.getMessage() + "Stacktrace " + stacktrace);
		}
	}

	/**
	 * Returns true once a dialog or update has been started. It returns false on an early exit or
	 * an exception.
	 */
	public final boolean bulkUpdateMetadata(String calledEvent) {
		String objectNames = null;
		boolean single=false;		
		try {			
			app.setStatus("Enter in Add Metadata event");
			if (bucketName == null || bucketName.equalsIgnoreCase("")) {
				showSelectBucketMessage();
				return false;
			}			
			// Here permission is checked before the connection, the reverse of the upload methods.
			if(!app.isActionAllowed(bucketName,S3Operation.UserMetadata)){
				showStatus("You do not have permission to update metadata ", false);
				return false;
			}
			if (!app.checkNetConnection()) {
				showStatus(
				"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", false);
				return false;
			}	
			
			String path = getVirtualFolderPath();									
			Hashtable itemsToProcess=buildObjectOperationMap(OperationType.UpdateMetaData);
			if (itemsToProcess == null) {
				showStatus("No selected object found. Select the object", false);
				return false;
			}
			int numObjects=itemsToProcess.size();
			boolean isFile=false;
			String storageClass=null;
			boolean reducedRedundancy=false;
			// For a single file, the redirect events open the redirect panel. Every other event
			// except "Update Storage Type" opens the property dialog, including both encryption
			// events. Both paths return at once.
			if(numObjects==1){
				ObjectPropertyReader objPropReader=new ObjectPropertyReader(itemsToProcess);			
				String type=null;
				String versionIdentifier=null;				
				String currentKey=null;
				while(objPropReader.advance()){
					objectNames=objPropReader.getObjectName();
					type=objPropReader.getType();	
					currentKey=path+objectNames;
					versionIdentifier=objPropReader.getVersionId();
					storageClass=objPropReader.getStorageClass();					
					if(type.equalsIgnoreCase("file")){
						isFile=true;
						if(calledEvent.equalsIgnoreCase("Set S3 Website Redirect Location")||calledEvent.equalsIgnoreCase("Remove S3 Website Redirect Location")){
							S3WebsiteRedirectPanel redirectPanel=new S3WebsiteRedirectPanel(authentication.service,app,bucketName,path,itemsToProcess);
							redirectPanel.setCallback(authentication);
							redirectPanel.setOwnerFrame(parentFrame);
							redirectPanel.setMessageDisplay(this);							
							if(calledEvent.equalsIgnoreCase("Set S3 Website Redirect Location")){
								redirectPanel.show(SetOrRemoveAction.SET); 
							}else{
								redirectPanel.show(SetOrRemoveAction.REMOVE); 
							}
							return true;
						}else if(!calledEvent.equalsIgnoreCase("Update Storage Type")){
							showStatus("Update Metadata' Window is being opened.wait ", false);
							PropertyPanel pnl=new PropertyPanel("Object",bucketName,currentKey,authentication.service,storageClass,versionIdentifier,app,this);
							pnl.showDialog(parentFrame,true);
							app.setStatus("Exit from Update Metadata");
							return true;								
						}						
					}else{
						// Folders and multi-object selections set decryptRequired. That flag gates
						// the bulk dialog further down.
						isFile=false;
						app.decryptRequired = true;
					}	
				}  
			}else{
				app.decryptRequired = true;
			}				
				
			// A single file reaches this block only for "Update Storage Type". Folders and
			// multiple objects reach it too, with isFile false.
			if(calledEvent.equalsIgnoreCase("Update Storage Type")){
				if(isFile){
					// Any class other than "STANDARD" counts as reduced redundancy, for example
					// "REDUCED_REDUNDANCY" or any other name.
					if(!storageClass.equalsIgnoreCase("STANDARD")){
						reducedRedundancy=true;
					}else{
						reducedRedundancy=false;
					}
				}												
				JDialog subFrame = new JDialog(parentFrame);
				subFrame.setLayout(new BorderLayout());
				org.jets3t.service.c.x bucket=new org.jets3t.service.c.x(bucketName);
				StoragePolicyPanel storageClassPanel= new StoragePolicyPanel(bucket,authentication.service,path,itemsToProcess,isFile,reducedRedundancy);
				subFrame.setPreferredSize(new Dimension(479,190));			
		    	storageClassPanel.setStatusReporter(this);
		    	storageClassPanel.setMainFrame(app);
				storageClassPanel.setTaskListener(authentication);
		    	subFrame.add(storageClassPanel);
		    	LogUtil.setButtonTextPosition(storageClassPanel);			    	
		    	subFrame.pack();
		    	subFrame.setLocationRelativeTo(parentFrame);
		    	subFrame.setTitle("Update Storage Type");
		    	subFrame.setModal(true);
				subFrame.setVisible(true);		    	
		    	return true;	
			}
			
			if(calledEvent.equalsIgnoreCase("Server Side Encryption")||calledEvent.equalsIgnoreCase("Delete Server Side Encryption")){
				boolean encryption=false;
				org.jets3t.service.c.x bucket=new org.jets3t.service.c.x(bucketName);					
				// single is never changed in this method, so it is always false here.
				EncryptionUpdater encryTskMgr=new EncryptionUpdater(bucket,authentication.service,path,itemsToProcess,single);
				encryTskMgr.queueListener = authentication;
				encryTskMgr.logger = app;
				encryTskMgr.statusPanel = this;
				if(calledEvent.equalsIgnoreCase("Server Side Encryption")){
					encryption=true;
				}else{
					encryption=false;
				}	
				encryTskMgr.startUpdate(encryption,parentFrame);
				return true;
			}
			
			// The bulk dialog opens only when decryptRequired is set.
			if (!app.decryptRequired || calledEvent.equalsIgnoreCase("Update Storage Type")) {
				return false;
			}
			JPanel logicPanel = new JPanel();
			BulkMetadataUpdater addMetaDataTaskManager= new BulkMetadataUpdater(itemsToProcess,path);				
			addMetaDataTaskManager.setService(authentication.service);
			addMetaDataTaskManager.setQueueListener(authentication);
			addMetaDataTaskManager.setBucketName(bucketName);				
			addMetaDataTaskManager.setLogger(app);
			// The message tells the user that objects inside selected virtual folders are affected
			// too.
			String Message="This option will "+ calledEvent +" for all Selected objects as well as virtual folder's objects of Bucket \"" + bucketName + "\".";
	        JDialog dialog=new JDialog(parentFrame);
	        addMetaDataTaskManager.setDialog(dialog);
			addMetaDataTaskManager.setFrame(parentFrame);
	        logicPanel=addMetaDataTaskManager.initPanel(calledEvent,Message);
			dialog.setTitle(calledEvent + "  " + bucketName);
			dialog.add(logicPanel);
			dialog.setPreferredSize(new Dimension(585, 560));
			dialog.pack();
	    	LogUtil.computeCenterLocation(dialog.getWidth(), dialog.getHeight());
	    	dialog.setLocation(LogUtil.centerX, LogUtil.centerY);
	    	dialog.setVisible(true);
	    	app.setStatus("Exit from Bulk Update Metadata");
			return true;
		} catch (RuntimeException ex) {
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in Bulk Update Metadata Error1-"+ ex.getMessage()+ "Stacktrace " + stacktrace);
			return false;
		} catch (Exception ex) {
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in Bulk Update Metadata Error2-"+ ex.getMessage()+ "Stacktrace " + stacktrace);
			return false;
		}
	}

	private Box createButtonBox() {
		Box box = Box.createHorizontalBox();
		try {
			app.setStatus("Enter in addContentinPanel");
			this.leftButton = new JButton();
			this.leftButton.setText(" OK ");
			this.leftButton.addActionListener(new ContentPanelListener(this));
			this.cancelButton = new JButton();
			this.cancelButton.setText("Cancel");
			String os = System.getProperty("os.name");
			// On macOS the Cancel button is 120 wide; on other systems it is 80 wide. Both are 23
			// high.
			if (os.toUpperCase(Locale.getDefault()).indexOf("MAC") != -1) {
				this.cancelButton.setPreferredSize(new Dimension(120, 23));
			} else {
				this.cancelButton.setPreferredSize(new Dimension(80, 23));
			}
			this.cancelButton.addActionListener(new CustomHeaderCancelListener(this));
			// Glue on both sides keeps the two buttons centred in the box.
			box.add(Box.createGlue());
			box.add(this.leftButton);
			box.add(this.cancelButton);
			box.add(Box.createGlue());
			app.setStatus("Exit from addContentinPanel");
		}catch(RuntimeException ex){
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in addContentinPanel Error-"+ ex.getMessage()+ "Stacktrace " + stacktrace);	
		}		
		return box;
	}

	/**
	 * opened true takes files from the folder tree. Otherwise they come from column 4 of the
	 * browser table. metaData is passed through to every upload.
	 */
	public final void uploadWithTree(boolean opened, Hashtable metaData) {
		
		try {
			app.setStatus("Enter in uploadwithTree");
			if (opened) {
				int count = app.folderTree.getSelectionCount();
				String[] stringArr = new String[count];
				TreePath[] selectedPaths = app.folderTree
						.getSelectionPaths();
				if (app.searchField.getText().trim().equalsIgnoreCase("")) {
					showStatus("Select the correct file(s). ", false);
					return;
				}
				for (int i = 0; i < count; i++) {
					FileNode fNode = (FileNode) selectedPaths[i].getLastPathComponent();
					app.searchField.setText(fNode.getFilePath());
					stringArr[i] = fNode.getFilePath();
				}
				if (count > 0) {
					uploadFilesThroughQueue(stringArr, false, metaData,false,false);
				} else {
					showStatus("Select some file(s) to upload.", false);
				}
			} else {
				int[] selectedrows = app.browserSettings.table.getSelectedRows();
				// An empty table selection returns without a status message, unlike the tree
				// branch.
				if (selectedrows.length <= 0)
					return;
				String[] strArr = new String[selectedrows.length];
				boolean flag = false;
				for (int j = 0; j < selectedrows.length; j++) {
					String fullpath = (String) app.browserSettings.table.getValueAt(
							selectedrows[j], 4);
					if (fullpath != null && !fullpath.equalsIgnoreCase("")) {
						strArr[j] = fullpath;
						flag = true;
					}
				}
				if (!flag)
					return;
				if (selectedrows.length > 0)
					uploadFilesThroughQueue(strArr, false,metaData,false,false);
			}
			app.setStatus("Exit from uploadwithTree");
		} catch (RuntimeException ex) {
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in uploadWithTree Error-"+ ex.getMessage()+ "Stacktrace " + stacktrace);	
		}
	}

}
