/*
 * Table model of ImportExportPanel's notification table in which only the second column can be
 * edited.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class ImportExportNotificationTableModel extends DefaultTableModel {
	/**
	 * One flag per column index: column 0 read-only, column 1 editable.
	 */
	private boolean[] editableColumns = new boolean[] {false, true};
	
	ImportExportNotificationTableModel(ImportExportPanel owner, Object[][] data,Object[] columnNamesString) {
		super(data,columnNamesString);
	}
	
	public final boolean isCellEditable(int row,int col) {
		return editableColumns[col]; // Only the cells of the second column are editable.
	}	
}
