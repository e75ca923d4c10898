/*
 * A read-only model for the comparer's right table: no cell can be edited, and it starts empty
 * with the given titles.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class ComparerRightTableModel extends DefaultTableModel {

    ComparerRightTableModel(TaskMonitor frame, Object[][] data, Object[] title)
    {
        super(null, title);
    }

    @Override
    public final boolean isCellEditable(final int i, final int j) {
        return false;

    }
}
