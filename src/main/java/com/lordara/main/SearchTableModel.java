/*
 * Table model for the search results list that makes its cells read-only; the panel argument is
 * accepted but not stored.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

/**
 * <p>Description: Search table model
 * </p>
 */
final class SearchTableModel
    extends DefaultTableModel {
    private boolean[] editableFlags = null;

    SearchTableModel(CreateInvalidationPanel panel, Object[][] rowData,
                                  Object columnNames[]) {
        super(rowData, columnNames);
        // Holds one flag because the panel creates this table with only the "Searched Object Path"
        // column.
        this.editableFlags = new boolean[] {
            false};
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return editableFlags[col];
    }
}
