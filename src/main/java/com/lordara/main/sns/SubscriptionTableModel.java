/*
 * Table model with two String columns, neither editable. Column class and editability are looked
 * up by index, so an index above 1 throws ArrayIndexOutOfBoundsException.
 */
package com.lordara.main.sns;

import javax.swing.table.DefaultTableModel;

final class SubscriptionTableModel extends DefaultTableModel {
	
	private Class[] columnTypes = { String.class, String.class };
	private boolean[] editableColumns = { false, false };
	
	SubscriptionTableModel(AddPermissionPanel addPermissionPanel,Object[][] rows, Object[] columnNames) {
		super(rows, columnNames);
	}

	public Class getColumnClass(int columnIndex) {
		return this.columnTypes[columnIndex];
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return this.editableColumns[columnIndex];
	}
	
}
