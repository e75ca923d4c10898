package com.lordara.main;

import javax.swing.table.DefaultTableModel;

/**
 * Non-editable table model for the transfer queue history
 * 
 */
final class TransferQueueTableModel extends DefaultTableModel {

    /**
     * th and obj are ignored, so the model always starts empty with the given column names.
     */
    TransferQueueTableModel(TransferQueueHistory th, Object[][] obj,
            Object[] objOne) {
        super(null, objOne);
    }

    // to make transfer queue table as non editable
    @Override
    public final boolean isCellEditable(int row, int col) {
        return false;
    }
}
