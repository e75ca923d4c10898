/*
 * Read-only model for the four address columns: isCellEditable returns false for each, so edits go
 * through the panel's dialog.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class AddressTableModel extends DefaultTableModel {
	private boolean[] editableColumns = {false,false,false,false};

	AddressTableModel(AddressBookPanel addressBookPanel, Object[][] data,Object[] columnNames) {
		super(data, columnNames);
	}

	public final boolean isCellEditable(int row, int column) {
		return this.editableColumns[column];
	}
}
