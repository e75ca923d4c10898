package com.lordara.main;

import javax.swing.table.DefaultTableModel;

/**
 * java swing table model for results panel. Checks whether cell is editable or
 * not.
 */
@SuppressWarnings("serial")
final class EditableFlagTableModel extends DefaultTableModel {

	/**
	 * One flag per result column, all false, so no cell can be edited. A column index of 6 or more
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private boolean[] editableColumns = { false, false, false, false, false, false };

	/**
	 * constructor
	 * @param bucketPanel storage calculator panel object
	 * @param data table data for result table
	 * @param columnNames column headers for result table
	 */
	EditableFlagTableModel(StorageCalculatorPanel bucketPanel,Object[][] data, Object[] columnNames) {
		super(data, columnNames);

	}

	/** 
	 * checks if cell is editable or not.
	 */
	@Override
	public final boolean isCellEditable(int row, int column) {
		return editableColumns[column];
	}

}
