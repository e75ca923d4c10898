/*
 * Table model for the MIME-type editor that never allows a cell edit; it starts with the given
 * column headers and no rows.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class MimeTypeTableModel
    extends DefaultTableModel {
    MimeTypeTableModel(MimeTypeEditorPanel editor, Object[][] data, Object[] columnNames) {
      super(null, columnNames);
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
      return false;
    }
  }
