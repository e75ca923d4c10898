package com.lordara.main;

import javax.swing.table.DefaultTableModel;

/**
 * Model of the cache behavior table. Rows are changed only through the behavior form (add, or
 * edit after a double click), so no cell is edited in place.
 */
final class CacheBehaviorTableModel extends DefaultTableModel {
  /**
   * Thirteen entries, one per cache behavior column, all false.
   */
  private boolean[] editableColumns = new boolean[] { false, false, false,
      false, false, false, false, false, false, false, false, false, false };

  CacheBehaviorTableModel(CloudFrontDistributionPanel cloudFrontDistributionPanel,
      Object[][] behaviors, Object[] cols) {
    super(behaviors, cols);
  }

  @Override
  public final boolean isCellEditable(int rowIndex, int columnIndex) {
    return editableColumns[columnIndex];
  }
}
