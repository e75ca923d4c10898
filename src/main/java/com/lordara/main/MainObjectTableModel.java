/*
 * Table model that starts with no rows and lets only columns 3, 4 and 5 be edited; every other
 * column is read-only.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class MainObjectTableModel extends DefaultTableModel {
	MainObjectTableModel(MainController main, Object[][] data, Object[] columnNames) {
		super(null, columnNames);
	}

	public final boolean isCellEditable(int nRow, int nCol) {
		if (nCol == 3 || nCol == 4 || nCol == 5) {
			return true;
		} else {
			return false;
		}
	}
}
