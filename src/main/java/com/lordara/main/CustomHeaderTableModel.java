package com.lordara.main;

import javax.swing.table.DefaultTableModel;

/**
 * The panel argument is not used.
 */
final class CustomHeaderTableModel extends DefaultTableModel {
  
  /**
   * Constructor.
   * 
   * @param object CustomHeaderPanel.This classs extends JXPanel.
   * @param data Table data.
   * @param caption String array.
   */
  CustomHeaderTableModel(final CustomHeaderPanel object, final Object[][] data,
      final Object[] caption) {

    super(data, caption);

  }

  /**
   * Returns false for every cell, so the table is never edited in place; rows change only through
   * the model.
   */
  @Override
  public final boolean isCellEditable(final int row, final int column) {
    return false;
  }
}
