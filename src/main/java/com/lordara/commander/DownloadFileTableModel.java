/*
 * Read-only table model that ignores its owner and data arguments, so it starts with no rows under
 * the given columns.
 */
package com.lordara.commander;

import javax.swing.table.DefaultTableModel;

final class DownloadFileTableModel extends DefaultTableModel
{
	DownloadFileTableModel(DownloadConfigDialog owner,Object[][] data,Object[] colNames)
	{
		super(null,colNames);	
	}
	public boolean isCellEditable(int rowIndex, int columnIndex) 
	{
		return false;
	}
}
