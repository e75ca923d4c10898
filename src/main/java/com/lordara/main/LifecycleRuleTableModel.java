package com.lordara.main;

import javax.swing.table.DefaultTableModel;

/**
 * Overrides isCellEditable method of DefaultTableModel to define rule list
 * table to be non-editable.
 */
final class LifecycleRuleTableModel extends DefaultTableModel {

	/**
	 * Creates list of columns in the rule list table those need to be
	 * editable.
	 */
	private boolean[] editableColumns = {
			false, 
			false, 
			false, 
			false, 
			false,
			false,
			false,
			false,
			false,
			false,
			false
	};

	/**
	 * Construcs DefaultTableModel object with given data and column names.
	 * 
	 * @param data
	 *            data for the table.
	 * @param titles
	 *            Columns names in the table.
	 */
	LifecycleRuleTableModel(RequestCounterPanel owner, Object[][] data, Object[] titles) {
		super(data, titles);
	}

	/**
	 * Overrides isCellEditable method it returns editability state of 
	 * a particular cell.
	 * 
	 * @param row 
	 * 			Row number in the table.
	 * @param column
	 *            Column number in the table.
	 * @return Returns {@code true} if table cell is editable else 
	 * 			{@code false} is returned.
	 */
	@Override
	public final boolean isCellEditable(final int row, final int column) {
		// Every column is read-only whatever the row. Valid column indexes are 0 to 10; an index
		// of 11 or more throws ArrayIndexOutOfBoundsException, so the table must not have more
		// than eleven columns.
		return this.editableColumns[column];
	}

}
