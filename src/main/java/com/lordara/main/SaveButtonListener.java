/*
 * Handles OK. It rebuilds addressBook from the table rows, writes it to
 * AppConfigBase.addressBookFile, then picks the selected row's e-mail or canonical ID as the
 * panel's selectedValue and clicks Cancel to close. The file is built from the table, so every
 * Add, Edit and Remove made since opening is saved here. A save failure is reported but does not
 * stop the selection step; any other exception is reported and leaves the dialog open.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

final class SaveButtonListener implements ActionListener {
	private AddressBookPanel panel;

	SaveButtonListener(AddressBookPanel addressBookPanel) {
		panel = addressBookPanel;
	}

	public final void actionPerformed(ActionEvent ae) {
		try {
			panel.log.setStatus("Enter in Saving Desired value in Address Book.");
			boolean isCanonicalId = false;
			// A fresh map filled from the rows; when a name appears twice, the later row's values
			// win.
			panel.addressBook = new Hashtable();
			for (int k = 0; k < panel.tableModel.getRowCount(); k++) {
				String n = (String) panel.tableModel.getValueAt(k, 1);
				String em = (String) panel.tableModel.getValueAt(k, 2);
				// Blank cells are stored as empty strings, so each entry always has both keys.
				if (em == null) {
					em = "";
				}
				String cm = (String) panel.tableModel.getValueAt(k, 3);
				if (cm == null) {
					cm = "";
				}
				Hashtable emailIdHashTable = new Hashtable();
				emailIdHashTable.put("email", em);
				emailIdHashTable.put("cid", cm);
				panel.addressBook.put(n, emailIdHashTable);
			}
			try {
				LogUtil.saveAddressBook(AppConfigBase.addressBookFile, panel.addressBook);
			} catch (Exception e21) {
				String strackTrace = LogUtil.stackTraceToString(e21);
				panel.log.removeEntry("Exception in Creating AddressBook XML" + e21.getMessage()
						+ "Stacktrace " + strackTrace);
			}
			if (panel.canonicalCheckBox != null) {
				isCanonicalId = panel.canonicalCheckBox.isSelected();
			}
			int selectedRow = panel.table.getSelectedRow();
			// While the check box is visible a row must be chosen: the user is told so and the
			// dialog stays open, although the file has already been written above.
			if (panel.canonicalCheckBox.isVisible() && selectedRow < 0) {
				panel.selectedValue = "";
				JOptionPane.showMessageDialog(
						(JDialog) LogUtil.findParentWindow(panel.okButton
								.getParent()), "Select any row to use Email-Id/Canonical-Id"
								, "Address Book", JOptionPane.ERROR_MESSAGE);
				return;
			} else if (selectedRow < 0) {
				panel.selectedValue = "";
			} else if (isCanonicalId) {
				panel.selectedValue = (String) panel.table.getValueAt(selectedRow, 3);
				if (panel.selectedValue == null || panel.selectedValue.equalsIgnoreCase("")) {
					panel.selectedValue = (String) panel.table.getValueAt(selectedRow, 2);
				}
			} else {
				panel.selectedValue = (String) panel.table.getValueAt(selectedRow, 2);
				if (panel.selectedValue == null || panel.selectedValue.equalsIgnoreCase("")) {
					panel.selectedValue = (String) panel.table.getValueAt(selectedRow, 3);
				}
			}
			if (panel.selectedValue == null) {
				panel.selectedValue = "";
			}
			// selectedValue is set before Cancel's listener runs, so it is ready when the dialog
			// closes.
			panel.cancelButton.doClick();
			panel.log.selectEntry("Address Book is saved successfully.");
			panel.log.setStatus("Exit from Saving Desired value in Address Book");
		} catch (Exception e) {
			String strackTrace = LogUtil.stackTraceToString(e);
			panel.log.removeEntry("Exception in Saving Desired value in Address Book" + e.getMessage() + "Stacktrace "
					+ strackTrace);
		}
	}
}
