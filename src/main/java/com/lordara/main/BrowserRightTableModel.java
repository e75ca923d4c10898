/*
 * Right table model created with the given column names and no rows, whose cells can never be
 * edited.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class BrowserRightTableModel extends DefaultTableModel{

	@Override
	public final boolean isCellEditable(int row,int column){
		return false;
	}
	
	BrowserRightTableModel(BrowserPanel ap, Object[][] data, Object[] columnNames)
	{
		super(null, columnNames);
	}
}
