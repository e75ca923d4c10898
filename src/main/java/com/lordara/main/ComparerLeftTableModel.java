/*
 * Comparer left table model that starts empty with the given column names and allows no cell
 * edits.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class ComparerLeftTableModel extends DefaultTableModel{

    ComparerLeftTableModel(TaskMonitor tm, Object tableData[][], Object columnNames[]) {
        super(
            null,
            columnNames);

    }

    @Override
    public final boolean isCellEditable(int row, int col) {

        return false;
    }
}
