/*
 * Read-only table model for the third-party bucket list: it starts with the given headers and no
 * rows, and rejects every cell edit.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class ThirdPartyTableModel
    extends DefaultTableModel {
    ThirdPartyTableModel(ThirdPartyBucketPanel panel, Object[][] data, Object[] columnNames) {
      super(null, columnNames);
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
      return false;
    }
  }
