/*
 * Handles OK on the change-password panel. It requires all four fields to be non-blank, calls
 * ChangePasswordPanel.changePassword with their trimmed values, and closes the dialog only when
 * that call returns true. Exceptions are turned into a message shown in an error dialog.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class ChangePasswordOkListener implements ActionListener {
	
	private ChangePasswordPanel owner=null;
	
	ChangePasswordOkListener(ChangePasswordPanel changePasswordPanel){
		this.owner=changePasswordPanel;
	}
	public final void actionPerformed(ActionEvent arg0) {

		try {
			JDialog frame = (JDialog)LogUtil.findParentWindow(this.owner.cancelButton.getParent());
			if(owner.newPasswordField.getText().trim().equals("") || owner.verifyPasswordField.getText().trim().equals("") || owner.oldPasswordField.getText().trim().equals("") || owner.emailField.getText().trim().equals("")){
				JOptionPane.showMessageDialog(owner.app.mainFrame, "All fields are necessary.");
			}else{
				boolean isChanged=false;
				try{
					isChanged=ChangePasswordPanel.changePassword(owner.oldPasswordField.getText().trim(), owner.newPasswordField.getText().trim(), owner.emailField.getText().trim());
				} catch(Exception e){
				String msg = LogUtil.getUserFriendlyMessage(e);
				if(msg == null)
				{
					// When there is no friendly text, the raw message or toString is used, and it
					// is passed to removeEntry unless it is the wrong-credentials reply.
					msg = e.getMessage() != null ? e.getMessage() : e.toString();
					if(!msg.contains("The email or password provided is incorrect"))
						this.owner.app.removeEntry("Exception while changing password :" + e.toString());
				}
				// An empty friendly message suppresses the error dialog.
				if(!msg.equalsIgnoreCase(""))
				{
					LogUtil.showErrorDialog(frame,msg,null,"Change Password");
				}
			}
				// A false result without an exception shows nothing and leaves the dialog open for
				// another try.
				if(isChanged){
					JOptionPane.showMessageDialog(owner.app.mainFrame,"Password is changed successfully.");
					frame.dispose();
				}
			}
		} catch (RuntimeException e2) {
			String stacktrace = LogUtil.stackTraceToString(e2);
			this.owner.app.removeEntry("Exception in btnbOk of change password " + e2.getMessage() + " Stacktrace "+stacktrace);
		}
	}
}
