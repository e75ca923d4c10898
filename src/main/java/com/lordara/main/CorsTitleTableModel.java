package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class CorsTitleTableModel extends DefaultTableModel {

    /**
     * Editable Columns values
     */
    private boolean[] editableColumns;

    /**
     * Builds the table model
     *
     * @param corsConfigPanel corsConfigPanel
     * @param data            data
     * @param columnName      column names
     */
    CorsTitleTableModel(CorsConfigPanel corsConfigPanel,
            Object[][] data, Object[] columnName) {
        super(data, columnName);
        // One flag each for columns 0 and 1, both false, so no cell in them can be edited.
        this.editableColumns = new boolean[] { false, false };
    }

    /**
     * tells whether the column is editable
     *
     * @param row    index
     * @param column index
     * @return boolean value
     */
    @Override
    public final boolean isCellEditable(int row, int column) {
        // The row is ignored; editability depends on the column alone.
        return this.editableColumns[column];
    }
}
