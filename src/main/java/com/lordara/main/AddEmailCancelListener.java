/*
 * Closes the add-email dialog when Cancel is pressed. It posts a message to the browser, finds the
 * enclosing JDialog from the cancel button's parent and disposes it. Any failure, such as the
 * window not being a JDialog, is passed to the ACL manager's appContext.removeEntry.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class AddEmailCancelListener implements ActionListener {
	
	private JButton cancelButton=null;
	private AddEmailIdAction owner =null;
	AddEmailCancelListener(AddEmailIdAction addEmailIdAction,JButton cancelButton){
		this.owner=addEmailIdAction;
		this.cancelButton=cancelButton;
	}
	public final void actionPerformed(ActionEvent e) {
		// call dispose
		try {
			this.owner.owner.browser.showMessage("disposing the add email id panel",
					false);
			JDialog basicframe = (JDialog) LogUtil
					.findParentWindow(this.cancelButton.getParent());
			basicframe.dispose();
		} catch (Exception cancel) {
			String stackTrace = LogUtil.stackTraceToString(cancel);
			this.owner.owner.appContext
					.removeEntry("Bucket object Acl  Class : Exception in cancelling panle"
							+ cancel.getMessage() + "Stacktrace " + stackTrace);
		}

	}
}
