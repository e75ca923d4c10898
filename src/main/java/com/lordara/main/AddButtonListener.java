/*
 * Sends Add button clicks to the panel's entry dialog in add mode, which resets editingRow to -1.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddButtonListener implements ActionListener {
	private AddressBookPanel panel;

	AddButtonListener(AddressBookPanel addressBookPanel) {
		panel = addressBookPanel;
	}

	public final void actionPerformed(ActionEvent ae) {
		panel.showEntryDialog(true);
	}
}
