/*
 * Table model for the multipart resume table in which only column 0, the "true"/"false" choice, is
 * editable.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class MultipartTableModel extends DefaultTableModel {

	/**
	 * Holds one flag per header of MultipartResumePanel's eight-column table; a column index past
	 * 7 throws ArrayIndexOutOfBoundsException.
	 */
	private boolean[] editableColumns = new boolean[] { true,
			                                            false,
			                                            false,
			                                            false,
			                                            false,
			                                            false,
			                                            false,
			                                            false
	                                                  };

	 MultipartTableModel(MultipartResumePanel owner, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}
	 
	@Override
	public final boolean isCellEditable(int row, int col){

		return this.editableColumns[col];
	}

}
