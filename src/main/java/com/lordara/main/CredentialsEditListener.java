/*
 * Starts a new CredentialsEditThread for each action event, so the credential resync runs off the
 * event thread. The thread reaches the controller through the explorer field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CredentialsEditListener implements ActionListener {

	final MainController explorer;

	CredentialsEditListener(MainController explorer) {
		this.explorer = explorer;
	}

	public final void actionPerformed(ActionEvent e) {
		CredentialsEditThread thread = new CredentialsEditThread(this);
		thread.start();
	}

}
