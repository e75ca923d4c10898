package com.lordara.main.sns;

import javax.swing.table.DefaultTableModel;

/**
 * Define table class to add table model
 */
final class PermissionTableModel extends DefaultTableModel {

  /**
   * Class of each column
   */
  private Class[] columnClasses = { String.class };

  /**
   * Marks each column as editable or not
   */
  private boolean[] cellEditable = { false };

  /**
   * constructor method to make table
   * 
   * @param txnSummaryPanel
   *          snstopic panel object
   * @param rowData
   *          table row data
   * @param columnNames
   *          table colums name
   */
  PermissionTableModel(SnsTopicPanel txnSummaryPanel, Object[][] rowData,
      Object[] columnNames) {
    // columnClasses and cellEditable hold one entry each. Any column index above 0 passed to
    // getColumnClass or isCellEditable throws ArrayIndexOutOfBoundsException, so the model may
    // have at most one column.
    super(rowData, columnNames);
  }

  /**
   * This method is used to get the type of the column data
   * 
   * @param columnIndex
   *          index of the column
   * @return the class of the column data
   */
  @Override
  public final Class getColumnClass(int columnIndex) {
    return columnClasses[columnIndex];
  }

  /**
   * This method is used to check if a particular cell is editable or not
   * 
   * @param row
   *          the row number which is editable
   * @param column
   *          the column number which is editable
   * @return a boolean value indicating is the cell is editable or not
   */
  @Override
  public final boolean isCellEditable(int row, int column) {
    // Every cell in column 0 is read-only, whatever the row.
    return cellEditable[column];
  }
}
