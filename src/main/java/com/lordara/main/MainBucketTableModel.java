package com.lordara.main;

import javax.swing.table.DefaultTableModel;

/**
 * Override the isCellEditable method, to control which cells the user can edit.
 */
final class MainBucketTableModel extends DefaultTableModel
{
	MainBucketTableModel(final MainController target, final Object[][] data, final Object[] colNames)
	{
		super(null, colNames);
	}

	public final boolean isCellEditable(int rowIndex, int colIndex)
	{
		// Only columns 2, 3 and 4 are editable. Every other index, including out-of-range ones, is
		// read-only.
		if (colIndex == 2 || colIndex == 3 || colIndex == 4)
		{
			return true;
		}
		return false;
	}
}
