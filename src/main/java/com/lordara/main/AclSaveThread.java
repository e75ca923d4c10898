/*
 * Runs the owner's savePermissions off the calling thread, then takes the bucket off the
 * hidden-bucket list and reports the result in the browser message area and the app status line.
 * On success it also refreshes the browser and reads the ACL again.
 */
package com.lordara.main;

import com.lordara.util.BucketConfig;
import com.lordara.util.LogUtil;

/**
 * Saves ACL changes on its own thread and shows an indeterminate progress bar while
 * savePermissions runs.
 */
final class AclSaveThread extends Thread {
	
	private BucketAclManager owner=null;
	AclSaveThread(BucketAclManager bucketAclManager){
		this.owner=bucketAclManager;
	}
		public final void run() {
			this.owner.appContext.showProgressBar(false);
			this.owner.browser.showMessage(
					"Permissions are being saved for bucket " + this.owner.bucketName
							+ ". Please wait...", false);
			ProgressPanelManager handler = this.owner.appContext.progressHandler;
			// set the progressbar as indeterminate
			handler.progressPanel.getProgressBar().setIndeterminate(true);
			String bucketName = this.owner.aclBucket.getName();
			boolean updateStatus = this.owner.savePermissions();
			// In grantee mode the thread stops right after saving, so the bucket stays on the
			// hidden-bucket list, no result message is shown and the bar stays indeterminate.
			if (this.owner.granteeMode) {
				return;
			}
			try {
				
				BucketConfig.removeHiddenBucket(bucketName);
			} catch (Exception e) {
				String stackTrace = LogUtil.stackTraceToString(e);
				
				this.owner.appContext
						.removeEntry("Exception in actionPerformed() for setting acls for bucket Error- "
								+ e.getMessage()
								+ "Stacktrace "
								+ stackTrace
								+ "Cause " + e.getCause());
			}
			// savePermissions returned true, so the view is refreshed and the ACL fetched again.
			if (updateStatus) {
				this.owner.browser
						.showMessage(
								"Access Control List updated process has been completed",
								false);
				this.owner.appContext
						.setStatus("BucketObjectACL: Access Control List updating process has been completed");
				this.owner.browser.refresh();
				this.owner.fetchAclAfterUpdate();

			} else {
				this.owner.browser
						.showMessage("Access Control List has not been updated",
								false);
				this.owner.appContext
						.setStatus("BucketObjectACL: Access Control List has not been updated");
			}
			// The bar is reset through the browser's progress panel manager, not through the
			// appContext.progressHandler used at the start.
			handler = this.owner.browser.getProgressPanelManager();
			handler.progressPanel.getProgressBar().setIndeterminate(false); // set the progressbar as normal
	}
}
