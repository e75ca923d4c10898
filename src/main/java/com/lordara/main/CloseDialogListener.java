/*
 * Closes the About dialog by disposing whatever dialog the owner currently holds in its
 * aboutDialog field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for close Button.
 */
final class CloseDialogListener implements ActionListener {

	private HelpMenuOperations owner;

	CloseDialogListener(final HelpMenuOperations owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		owner.aboutDialog.dispose();
	}

}
