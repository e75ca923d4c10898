package com.lordara.main;

import javax.swing.table.DefaultTableModel;

/**
 * Table model that starts with the given columns and no rows, and never lets any cell be edited.
 */
final class QueueSkippedTableModel extends DefaultTableModel {

    /**
     * QueuePanel
     */
    QueueSkippedTableModel(QueuePanel uploadQueueFrame, Object[] columnName,
            int count) {
        super(columnName, 0);
    }

    /**
     * no cell is editable
     *
     * @param row    index
     * @param column index
     * @return boolean value
     */
    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }
}
