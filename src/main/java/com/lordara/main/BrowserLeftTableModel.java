/*
 * Left table model that starts with the given column names and no rows, and reports every cell as
 * not editable.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class BrowserLeftTableModel
  extends DefaultTableModel
{
  BrowserLeftTableModel(BrowserPanel owner, Object[][] data, Object[] columnNames)
  {
    super(null, columnNames);
  }
  
  @Override
  public final boolean isCellEditable(int row, int column)
  {
    return false;
  }
}
