package com.lordara.main;

import javax.swing.table.DefaultTableModel;

/**
 * 
 * <b>ReadOnlyTableModel</b>
 * 
 * <p>
 * Table model for queue panel to make a unmodifiable table.
 * </p>
 * 
 * 
 */
@SuppressWarnings("serial")
final class ReadOnlyTableModel extends DefaultTableModel {

	ReadOnlyTableModel(final PendingQueuePanel o, final Object[][] rowData, final Object[] columnNames) {
		// Starts with no rows and only the given column headers; no cell can be edited from the
		// table.
		super(null, columnNames);
	}

	public final boolean isCellEditable(int row, int col) {
		return false;
	}
}
