/*
 * Read-only table model for the restore statistics table: no cell in its eight columns is
 * editable. The first seven columns report String and the last reports Object, which guides
 * JTable's choice of renderer.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class StatisticsTableModel extends DefaultTableModel {

	/**
	 * Both arrays are indexed by model column and hold eight entries, so a column index of 8 or
	 * more throws ArrayIndexOutOfBoundsException.
	 */
	private Class[] columnClasses = new Class[] { String.class, 
												  String.class,
												  String.class, 
												  String.class,
												  String.class, 
												  String.class,
												  String.class,
												  Object.class
	                                             };
	    
	private boolean[] editableColumns = new boolean[] { false,
			                                            false,
			                                            false,
			                                            false,
			                                            false,
			                                            false,
			                                            false,
			                                            false
	                                                  };

	StatisticsTableModel(RestoreStatisticsPanel owner, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}
	
	@Override
	public final Class getColumnClass(int column){
		     
		return columnClasses[column];
	}
    
    @Override
    public final boolean isCellEditable(int row, int col) {
        
        return editableColumns[ col ];
    }


}
