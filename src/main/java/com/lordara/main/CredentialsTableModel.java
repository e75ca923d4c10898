/*
 * Table model that keeps the given column headers, starts with no rows, and refuses edits to every
 * cell.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class CredentialsTableModel extends DefaultTableModel {

    CredentialsTableModel(CredentialsDialog dialog, Object[][] rows, Object[] headers) {
        super(null, headers);
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        return false;
    }
}
