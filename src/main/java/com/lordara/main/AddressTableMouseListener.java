/*
 * Turns a double click on the address table into an Edit button click when a row is selected,
 * reusing the edit path; exceptions go to log.removeEntry.
 */
package com.lordara.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AddressTableMouseListener extends MouseAdapter {
	private AddressBookPanel panel;

	AddressTableMouseListener(AddressBookPanel addressBookPanel) {
		panel = addressBookPanel;
	}

	public final void mouseClicked(MouseEvent e) {
		try {
			if (e.getClickCount() == 2 && panel.table.getSelectedRow() >= 0)
				panel.editButton.doClick();
		} catch (Exception me) {
			panel.log.removeEntry("Exception caught while editing Address values. error: " + me.getMessage());
		}
	}
}
