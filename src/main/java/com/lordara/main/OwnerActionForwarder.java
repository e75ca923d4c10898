package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reports on the main window's status bar that the source URL of the row was opened. The link's
 * other listener, HelpLinkActionListener, is added later and so runs first and opens it.
 */
final class OwnerActionForwarder implements ActionListener {
	private UrlPanel owner;

	OwnerActionForwarder(UrlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.owner.setIntValue("Opened " + owner.httpLink.getActionCommand() + " in the default browser.", 0);
	}
}
