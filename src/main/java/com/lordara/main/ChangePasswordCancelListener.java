/*
 * Closes the change-password dialog by finding the JDialog that holds the panel's cancel button
 * and disposing it. Any failure, such as no enclosing JDialog, is passed with its stack trace to
 * the app's removeEntry.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class ChangePasswordCancelListener implements ActionListener {
	
	private ChangePasswordPanel owner =null;
	ChangePasswordCancelListener(ChangePasswordPanel changePassword){
		this.owner=changePassword;
	}
	public final void actionPerformed(ActionEvent arg0) {
		 try {
			JDialog frame = (JDialog)LogUtil.findParentWindow(this.owner.cancelButton.getParent());
			frame.dispose();
		} catch (Exception e) {
			String stacktrace = LogUtil.stackTraceToString(e);
			this.owner.app.removeEntry("Exception in btnCancel of change password " + e.getMessage() + " Stacktrace "+stacktrace);
		}
		
	}
}
