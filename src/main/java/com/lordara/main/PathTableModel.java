/*
 * Table model for the invalidation path list that makes its cells read-only; the panel argument is
 * accepted but not stored.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

/**
 * <p>Description: Path table model</p>
 */
final class PathTableModel
    extends DefaultTableModel {
	
    /**
     * One flag per column; the panel builds this table with a single "Path" column, so index 0 is
     * the only one read.
     */
    private boolean[] editableFlags = {
        false};
    
    PathTableModel(CreateInvalidationPanel panel, Object[][] rowData,
                                  Object columnNames[]) {
        super(rowData, columnNames);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return editableFlags[column];
    }
}
