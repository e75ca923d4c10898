/*
 * Holds the upload dialog's file paths; it ignores owner and data, starts empty and allows no cell
 * edits.
 */
package com.lordara.commander;

import javax.swing.table.DefaultTableModel;

final class UploadFileTableModel extends DefaultTableModel
{
	UploadFileTableModel(UploadConfigPanel owner,Object[][] data,Object[] colNames)
	{
		super(null,colNames);	
	}
	public boolean isCellEditable(int rowIndex, int columnIndex) 
	{
		return false;
	}
}
