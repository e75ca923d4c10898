/*
 * A table model for the comparer results in which no cell can be edited; it starts empty, with the
 * given column headers.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class ComparerResultTableModel extends DefaultTableModel {

	

	ComparerResultTableModel(TaskMonitor owner, Object rowData[][], Object columnNames[]) {
		super(null,columnNames);
	}

	
	@Override
	 public  final boolean isCellEditable(int row, int column) {
		  return false;
	  }
}
