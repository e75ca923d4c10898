package com.lordara.main;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

/**
 * Table model with non-editable cells; column 6 holds icons.
 */
final class OperationTableModel extends DefaultTableModel {

	private Class[] columnClasses = new Class[] { Object.class, String.class,
			String.class, String.class, Object.class, String.class,
			Object.class };
	private boolean[] columnEditable = new boolean[] { false, false, false, false,
			false, false, false };

	/**
	 * arg1 supplies the rows and arg2 the column names, as in DefaultTableModel.
	 */
	OperationTableModel(ImportExportPanel arg0, Object[][] arg1, Object[] arg2) {
		super(arg1, arg2);
	}

	/**
	 * This method is used to get column class of columnclass array
	 */
	@Override
	public final Class getColumnClass(int arg0) {
		// Column 6 reports ImageIcon rather than Object, so JTable renders it as an icon.
		if (arg0 == 6) {
			return ImageIcon.class;
		}
		// Both arrays assume exactly seven columns; a larger index throws
		// ArrayIndexOutOfBoundsException.
		return columnClasses[arg0];
	}

	/**
	 * This method is used to get isCellEditable value for cell
	 */
	@Override
	public final boolean isCellEditable(int arg0, int arg1) {
		// The row is ignored; every cell is read-only.
		return columnEditable[arg1];
	}
}
