/*
 * Deletes the selected contact from both the panel's addressBook map and its table model, or shows
 * an error when no row is selected. The deletion stays in memory until OK saves the table.
 * Remaining serial numbers are not renumbered, so removing row 2 of 1, 2, 3 leaves 1 and 3.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class RemoveButtonListener implements ActionListener {
	private AddressBookPanel panel;

	RemoveButtonListener(AddressBookPanel addressBookPanel) {
		panel = addressBookPanel;
	}

	public final void actionPerformed(ActionEvent ae) {
		try {
			panel.log.setStatus("Enter in Removing selected row in AddressBook.");
			panel.editingRow = panel.table.getSelectedRow();
			panel.editingRow = panel.table.convertRowIndexToModel(panel.editingRow);
			// convertRowIndexToModel returns -1 unchanged when the table has no row sorter, as
			// here, so an empty selection lands in this branch.
			if (panel.editingRow < 0) {
				JOptionPane
						.showMessageDialog(
								(JDialog) LogUtil.findParentWindow(panel.cancelButton
										.getParent()), "Select any row to Delete.",
								"Address Book", JOptionPane.ERROR_MESSAGE);
			} else {
				panel.addressBook.remove(panel.tableModel.getValueAt(panel.editingRow, 1));
				panel.tableModel.removeRow(panel.editingRow);
				panel.log.setStatus("Exit from Removing selected row in AddressBook.");
			}
		} catch (Exception e) {
			String strackTrace = LogUtil.stackTraceToString(e);
			panel.log.removeEntry("Exception in Removing selected row in AddressBook." + e.getMessage() + "Stacktrace "
					+ strackTrace);
		}
	}
}
