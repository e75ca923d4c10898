/*
 * Click handler for the canonical-ID check box with an empty body; SaveButtonListener reads the
 * box state itself.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CanonicalCheckListener implements ActionListener {
	private AddressBookPanel panel;

	CanonicalCheckListener(AddressBookPanel addressBookPanel) {
		this.panel = addressBookPanel;
	}

	public final void actionPerformed(ActionEvent e) {
	}
}
