/*
 * Handles OK in the add-email dialog. A blank entry only prompts the user and leaves the dialog
 * open. Otherwise the trimmed text is added as an ACL row through addRowEvent, stored with
 * LogUtil.addAddressEntry, and the dialog is disposed.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import com.lordara.util.LogUtil;

final class AddEmailOkListener implements ActionListener {
	
	private JTextField emailField =null;
	private JButton cancelButton =null;
	private AddEmailIdAction owner=null;
	
	AddEmailOkListener(AddEmailIdAction addEmailIdAction,JTextField emailField,JButton cancelButton){
		this.owner=addEmailIdAction;
		this.emailField=emailField;
		this.cancelButton=cancelButton;
	}
	public final void actionPerformed(ActionEvent e) {
		// Comparing the trimmed text with the empty string works as a blank test; for example "
		// " trims to "" and is rejected.
		if (this.emailField.getText().trim().equalsIgnoreCase("")) {
			this.owner.owner.browser.showMessage(
					"Enter an email address/canonical-ID", false);
		} else {
			this.owner.owner.addRowEvent(emailField.getText().trim());
			LogUtil
					.addAddressEntry(this.emailField.getText().trim());
			try {
				this.owner.owner.browser.showMessage(
						"Disposing the add email id panel",
						false);
				// The window is found from the Cancel button, because both buttons sit in the same
				// dialog.
				JDialog basicframe = (JDialog) LogUtil
						.findParentWindow(this.cancelButton
								.getParent());
				basicframe.dispose();
			} catch (Exception cancel) {
				String stackTrace = LogUtil
						.stackTraceToString(cancel);
				this.owner.owner.appContext
						.removeEntry(
								"Bucket object Acl  Class : Exception in cancelling panle"
										+ cancel
												.getMessage()
										+ "Stacktrace " + stackTrace);
			}
		}
	}
}
