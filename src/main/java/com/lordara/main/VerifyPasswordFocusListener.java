/*
 * Checks the new and verify password fields when focus is lost, once the trimmed new password is
 * not empty. If both are too short, or the two trimmed values differ, a message is shown over the
 * main frame and both fields are cleared.
 */
package com.lordara.main;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JOptionPane;

final class VerifyPasswordFocusListener implements FocusListener {
	
	private ChangePasswordPanel owner=null;
	VerifyPasswordFocusListener(ChangePasswordPanel changePasswordPanel){
		this.owner=changePasswordPanel;
	}
	public final void focusGained(FocusEvent e) {
	}
	public final void focusLost(FocusEvent arg0) {
		if(!this.owner.newPasswordField.getText().trim().equalsIgnoreCase("")){
			// Both must be under 5 to trip this: a new password of 3 characters with a verify of 6
			// skips it and falls to the mismatch check.
			if(this.owner.newPasswordField.getText().trim().length()<5 && this.owner.verifyPasswordField.getText().trim().length()<5){
				JOptionPane.showMessageDialog(this.owner.app.mainFrame,"Password length is too short. It must contain atleast 5 characters.");
				this.owner.verifyPasswordField.setText("");
				this.owner.newPasswordField.setText("");
			}else if(!this.owner.newPasswordField.getText().trim().equals(this.owner.verifyPasswordField.getText().trim())){
				JOptionPane.showMessageDialog(this.owner.app.mainFrame,"New password and Verify password  do not match. Try again !!! ");
				this.owner.verifyPasswordField.setText("");
				this.owner.newPasswordField.setText("");
			}
		}
	}
}
