/*
 * Table model for the hide-bucket dialog whose cells are never editable in place, so the Hide
 * column changes only through listeners calling setValueAt.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class BucketTableModel extends DefaultTableModel {

    BucketTableModel(HideBucketPanel value, Object[][] dataItems, Object[] titles) {
        super(dataItems, titles);
    }

    public final boolean isCellEditable(int row, int column) {
        return false;
    }
}
