package com.lordara.commander;

import javax.swing.table.DefaultTableModel;

final class CopyBucketTableModel extends DefaultTableModel {
	/**
	 * Every cell is read-only, so rows change only through code, never by in-table editing.
	 */
	@Override
	public final boolean isCellEditable(int i, int j) {
		return false;
	}

	// The row data is ignored; the model starts without rows
	CopyBucketTableModel(CommanderConfigDialog dialog, final Object[][] data,
			final Object[] columnNames) {
		super(null, columnNames);
	}
}
