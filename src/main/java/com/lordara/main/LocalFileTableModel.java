package com.lordara.main;

import javax.swing.table.DefaultTableModel;

/**
 * Class to set the table model as non editable
 */
final class LocalFileTableModel extends DefaultTableModel
{
	LocalFileTableModel(AppConfig explorer,Object[][] data,Object[] columns)
	{
		// The data argument is not passed to super, so the model starts with zero rows and only
		// the given columns.
		super(null,columns);
	}
	
	public final boolean isCellEditable(int row,int column)
	{
	    return false;	    
	}
}
