/*
 * Table model for the origin rows that hands the given rows and column names to DefaultTableModel
 * and keeps all nine listed columns read-only.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class DistributionOriginTableModel extends DefaultTableModel {
  private boolean[] editableColumns = new boolean[] { false, false, false,
      false, false, false, false, false, false };

  DistributionOriginTableModel(CloudFrontDistributionPanel cloudFrontDistributionPanel,
      Object[][] origins2, Object[] cols) {
    super(origins2, cols);
    
  }

  @Override
  public final boolean isCellEditable(int rowIndex, int columnIndex) {
    // A column index of nine or above throws ArrayIndexOutOfBoundsException, because the array has
    // nine entries.
    return editableColumns[columnIndex];
  }
}
