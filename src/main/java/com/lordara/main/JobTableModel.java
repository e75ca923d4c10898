/*
 * Table model for the job list that keeps its rows in DefaultTableModel and reports every column
 * as String and no cell as editable.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class JobTableModel extends DefaultTableModel {

    private Class[] columnClasses = new Class[]{String.class, String.class, String.class, String.class};
    private boolean[] cellEditable = new boolean[]{false, false, false, false};

    JobTableModel(ImportExportJobPanel panel, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    /**
     * The lookup assumes at most four columns; a higher index throws
     * ArrayIndexOutOfBoundsException.
     */
    public final Class getColumnClass(int columnIndex) {
        return this.columnClasses[columnIndex];
    }

    public final boolean isCellEditable(int row, int column) {
        return this.cellEditable[column];
    }
}
