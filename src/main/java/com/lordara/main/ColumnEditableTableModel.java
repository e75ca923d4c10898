/*
 * Table model over the given data and labels whose cells are all read-only, since both column
 * flags are false; a column index of 2 or more throws ArrayIndexOutOfBoundsException.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class ColumnEditableTableModel extends DefaultTableModel {

	private boolean[] editableColumns = new boolean[]{false, false};

    ColumnEditableTableModel(CorsConfigPanel corsConfigPanel, Object[][] corsConfigArray,
			Object[] labels) {
		super(corsConfigArray, labels);
	}

	@Override
    public final boolean isCellEditable(int row, int column)
    {
        return editableColumns[column];
    }

}
