/*
 * Moves keyboard focus to the given password field each time the component this adapter is
 * registered on becomes shown.
 */
package com.lordara.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPasswordField;

final class MainControllerPasswordFocusAdapter extends ComponentAdapter {

	private JPasswordField passwordField;

	MainControllerPasswordFocusAdapter(MainController explorer, JPasswordField passwordField) {
		this.passwordField = passwordField;
	}

	public final void componentShown(ComponentEvent e) {
		// The focus request is limited to the current window and does not raise the window, so it
		// may be refused.
		passwordField.requestFocusInWindow();
	}

}
