/*
 * A table model whose cells are all read-only, covering a three-column table built from the given
 * rows and column names.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class HeaderTableModel extends DefaultTableModel {

	private boolean[] editableColumns = { false, false, false };

	HeaderTableModel(HttpHeaderListPanel paramHeaderSettings, Object[][] arrObj2d, Object[] columnNames) {
		super(arrObj2d, columnNames);
	}

	public final boolean isCellEditable(int row, int column) {
		// Only column indices 0 to 2 are covered; each entry is false.
		return editableColumns[column];
	}
}
