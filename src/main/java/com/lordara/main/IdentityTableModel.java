/*
 * Table model for the identity list, whose two columns both hold strings and are never editable.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class IdentityTableModel extends DefaultTableModel {

    private Class[] columnClasses = new Class[]{
        String.class, String.class
    };
    private boolean[] columnEditable = new boolean[]{
        false, false
    };

    IdentityTableModel(OriginAccessIdentityListPanel oiflp, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    
    /**
     * Both lookups index the two-element arrays by column, so a model built with more than two
     * column names throws for the extra columns.
     */
    public final Class getColumnClass(int columnIndex) {
        return columnClasses[columnIndex];
    }

    
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnEditable[columnIndex];
    }
}
