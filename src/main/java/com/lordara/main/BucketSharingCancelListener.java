/*
 * Cancels the bucket sharing dialog: it reports the cancelled email ACL update through the
 * controller's setIntValue, then finds and disposes the dialog that holds the cancel button.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

//It has the follw event to take care of the canceling the panel.
final class BucketSharingCancelListener implements ActionListener{
	
	BucketSharingCancelListener(BucketSharingPanel owner) {
	this.owner = owner;
	 }
	private BucketSharingPanel owner;
	public final void actionPerformed(ActionEvent e) {
		JDialog myJDialog = null;
		try {
			owner.frame.setIntValue("Update third party bucket Email ACL operation has been cancelled.",0);
			// The found window is cast to JDialog. A failed cast, or a null window that makes
			// dispose throw, is caught below and sent to removeEntry with its stack trace.
			myJDialog = (JDialog) LogUtil.findParentWindow(owner.cancelButton.getParent());
			myJDialog.dispose();
		} catch (Exception e1) {
			String str = LogUtil.stackTraceToString(e1);
			owner.frame.removeEntry(" Exception in getting parent  of Cancel button Error-"+e1.getMessage() +" Stacktrace "+ str +" Cause "+e1.getCause());
		}		
	}	
}
