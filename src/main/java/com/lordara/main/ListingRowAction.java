/*
 * Background task that opens the bucket in a given row of the bucket table: it selects the cell,
 * reads the bucket name from column 0, optionally checks bucket permissions, resets the path
 * widgets and listing state, and asks the object listing to list that bucket. Stopping it also
 * stops the listing's current app task.
 */
package com.lordara.main;

import java.util.ArrayList;

import javax.swing.ImageIcon;

import com.lordara.util.AppConfig;
import com.lordara.util.LogUtil;
import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class ListingRowAction extends TaskThread {
	
	private int row=0;
	private int column=0;
	private MainController owner=null;
	
	ListingRowAction(MainController owner, TaskManager taskManager, String name,int row, int column){
		super(taskManager, name);
		this.owner=owner;
		this.row=row;
		this.column=column;
		
	}

	@Override
	public final void requestStop(){
		super.requestStop();
		// Each link of the chain is null-checked, so a stop before any listing or app task exists
		// only stops this task.
		if(owner.objectListing != null){
			if(owner.objectListing.app != null){
				if(owner.objectListing.app.currentTask != null){
					owner.objectListing.app.currentTask.requestStop();
				}
			}
		}
	}
	
	@Override
	public final void run(){
		owner.bucketTable.changeSelection(row,column,false,false);
		Object obj = null;
		try{
			obj = owner.bucketTable.getValueAt(row,0);
		}catch(ArrayIndexOutOfBoundsException exp){
			owner.setStatus("Ignoring array out of bound while getting value for object table " +exp.getMessage());
		}
		// An empty cell or an out-of-range row caught above ends the task before any state is
		// reset.
		if(obj == null)
			return;
		String bucketName = (String)obj;	
	
		if(AppConfig.bucketPermissionsEnabled){
			ArrayList permissionList = owner.getBucketActions(bucketName, owner.bucketActionTable);
			// A refused permission check clears the bucket selection and empties the object table,
			// and returns before the path fields or listing are touched.
			if(!owner.applyBucketPermissions(permissionList, true)){
				owner.bucketTable.clearSelection();
				LogUtil.clearJXTable(owner.objectTable);
				return;
			}else{
					owner.updateMenuVisibility();
			}
		}
		owner.boxedFlag = false;
	    owner.pathField.setVisible(true);
	    owner.browseButton.setVisible(true);
		owner.pathBarButton.setVisible(true);
		owner.remotePathLabel.setVisible(true);
		owner.secondaryPathField.setVisible(true);
		owner.secondaryPathField.setText("");
		owner.pathField.setText("");
		owner.infoField.setText("");
		owner.objectListing.currentPath = "";
		owner.iconUrl = MainController.class.getResource("/images/showfullpath.png");
		owner.aclListingStopped = false;
		owner.browseButton.setText("Show Full Path");
		owner.browseButton.setIcon(new ImageIcon(owner.iconUrl)); 
		// The owner's running task is asked to stop before the listing is refreshed for the new
		// bucket.
		if(owner.currentTask != null)
			owner.currentTask.requestStop();
		owner.setRemotePathVisible(false);
		owner.applyPreferences();
		// The cached folder listings start empty for the newly chosen bucket.
		owner.objectListing.cachedListings.clear();
		owner.bucketPanel.setBucketName(bucketName);
		
		owner.objectListing.setBucketName(bucketName);
		owner.objectListing.listObjects(bucketName);
					
	}
}
