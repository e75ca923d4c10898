/*
 * Handles Edit clicks. With no selected row it shows an error message over the enclosing dialog
 * and stops; otherwise it opens the panel's entry dialog in edit mode for that row.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class EditButtonListener implements ActionListener {
	private AddressBookPanel panel;

	EditButtonListener(AddressBookPanel addressBookPanel) {
		this.panel = addressBookPanel;
	}

	public final void actionPerformed(ActionEvent ae) {
		if (this.panel.table.getSelectedRow() < 0) {
			JOptionPane.showMessageDialog(
					(JDialog) LogUtil.findParentWindow(this.panel.cancelButton
							.getParent()), "Select any row to update.", "Address Book",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		this.panel.showEntryDialog(false);
	}
}
