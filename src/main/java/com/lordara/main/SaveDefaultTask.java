/*
 * Saves the ACL manager's permissions and, outside grantee mode, stores them as the bucket's
 * defaults together with the default headers and the storage class. The task reaches the manager
 * through the listener that started it. The save button stays disabled for the whole run. In the
 * finally block, flag decides between the success and the failure status.
 */
package com.lordara.main;

import java.util.Hashtable;

import com.lordara.util.MakeBucketDefault;
import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class SaveDefaultTask extends TaskThread{
	private SaveDefaultListener listener;
	SaveDefaultTask(SaveDefaultListener listener,TaskManager taskManager,String name){
		super(taskManager,name);
		this.listener = listener;
	}
	public final void run()
    {
        MakeBucketDefault makebucketdefault = null;
        boolean flag = false;
        try {
        	// The finally block turns the button back on after every outcome.
        	this.listener.panel.saveDefaultsButton.setEnabled(false);
        	this.listener.panel.browser.showStatus((new StringBuilder("Permissions are being saved as bucketdefault for bucket ")).append(this.listener.panel.bucketName).append(". Please wait...").toString(), false);
            flag = this.listener.panel.savePermissions();	
            // In grantee mode only the permissions are saved. The dialog is hidden rather than
            // disposed, and flag keeps the result of savePermissions.
            if(this.listener.panel.granteeMode)
            {
            	this.listener.panel.aclDialog.setVisible(false);
            }
            else
            {
            	// Permissions are serialized into the default only when savePermissions succeeded.
            	// Otherwise an empty string is passed.
            	String defaultPermission = "";
                if(flag)
                {
                	// permissionRows is encoded as Base64 text so it can be passed to
                	// MakeBucketDefault as a string.
                	defaultPermission = LogUtil.serializeToBase64(this.listener.panel.permissionRows);
                    this.listener.panel.browser.showStatus("Access Control List has been updated (Set Default)", false);
                }
                else
                {
                    defaultPermission = "";
                    this.listener.panel.browser.showStatus("Access Control List has not been updated (Set Default)", false);
                }
                String isReducedRedundancy = "false";
                // Reduced redundancy is passed as the string "true" or "false". A missing storage
                // policy panel counts as unchecked.
                if(this.listener.panel.storagePolicyPanel != null && this.listener.panel.storagePolicyPanel.reducedRedundancyCheck.isSelected())
                    isReducedRedundancy = "true";
                Hashtable headers = this.listener.panel.getDefaultHeaders();
                // The bucket defaults are saved even when savePermissions failed, using an empty
                // permission string and the current headers.
                makebucketdefault = new MakeBucketDefault(this.listener.panel.bucketName, null, headers, this.listener.panel.appContext, defaultPermission);
                makebucketdefault.setReducedRedundancy(isReducedRedundancy);
                makebucketdefault.setService(this.listener.panel.s3Service);
                // This overwrites the savePermissions result, so the final status reflects only
                // whether the bucket defaults were saved.
                flag = makebucketdefault.saveBucketDefaults();
                // Reached only after the save returns. If any earlier step throws, the dialog
                // stays open.
                this.listener.panel.aclDialog.dispose();
            }
        }
        catch(Exception ex) {
            // Needed because savePermissions may already have set flag to true before a later step
            // threw.
            flag = false;
            this.listener.panel.browser.showStatus((new StringBuilder("Failed to save the defaults for the bucket1 :")).append(this.listener.panel.bucketName).toString(), false);
            String errorMessage = LogUtil.stackTraceToString(ex);
            this.listener.panel.appContext.logError((new StringBuilder("Exception while clicking on add button for setting Defaults1 Error- ")).append(ex.getMessage()).append("Stacktrace").append(errorMessage).toString());
        }
        finally
        {
        	this.listener.panel.saveDefaultsButton.setEnabled(true);
        	if(flag)
        	{
        		this.listener.panel.browser.showStatus((new StringBuilder("Bucket Default has been set succesfully on bucket  :")).append(this.listener.panel.bucketName).toString(), false);
        	}
        	else
        	{
        		this.listener.panel.browser.showStatus((new StringBuilder("Bucket Default has not been set on bucket  :")).append(this.listener.panel.bucketName).toString(), false);
        	}
        }
    }
}
