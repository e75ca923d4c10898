/*
 * When the watched component is shown, keyboard focus moves to the password field, so the user can
 * type without clicking it first.
 */
package com.lordara.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPasswordField;

final class PasswordFocusAdapter extends ComponentAdapter {


	private JPasswordField  passwordField;
	
	PasswordFocusAdapter(CredentialsDialog credentialsDialog,JPasswordField passwordField){
		this.passwordField = passwordField;
	}
	@Override
	public final void componentShown(ComponentEvent e) {

		  //give focus to the password field
		passwordField.requestFocusInWindow();
	}
	
}
