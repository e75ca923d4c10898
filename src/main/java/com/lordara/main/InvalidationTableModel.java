/*
 * Table model for the invalidation table with two read-only String columns; the column class and
 * editability are looked up by column index in fixed two-element arrays.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class InvalidationTableModel extends DefaultTableModel {

    private Class[] columnClasses =
    {
        java.lang.String.class,
        java.lang.String.class
    };

    private boolean[] editableColumns =
    {
        false,
        false
    };

    InvalidationTableModel(InvalidationPanel invalidationPanel, Object[][] data,
            Object[] columnNames) {
        super(data, columnNames);
    }

    /**
     * A column index of 2 or more throws ArrayIndexOutOfBoundsException, so adding a column needs
     * an entry in both arrays.
     */
    public final Class getColumnClass(int columnIndex) {
        return columnClasses[columnIndex];
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return editableColumns[columnIndex];
    }

}
