package com.lordara.main;

import javax.swing.table.DefaultTableModel;

// the Class DefaultTableModel in Java make all the Table Column Data editable by default
// to make it non editable, this class is created and overriding isCellEditable method to return false.

final class BulkMetadataTableModel extends DefaultTableModel {

	/**
	 * Creates a new instance of BulkMetadataTableModel
	 */
	BulkMetadataTableModel(BulkMetadataUpdater updater,Object data[][], Object columnNames[]){
		super(null,columnNames) ;
	}

	public final boolean isCellEditable(int row,int column){

		return false  ;

	}
}
