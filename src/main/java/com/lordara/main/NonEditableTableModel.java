/*
 * Table model that starts with the given column names and no rows and refuses edits to every cell.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel extends DefaultTableModel
{

	NonEditableTableModel(final ObjectAclWorker worker, Object[][] rowData, Object[] columnNames)
	{
		super(null, columnNames);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}
}
