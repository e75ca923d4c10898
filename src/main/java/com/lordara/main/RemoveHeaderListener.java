/*
 * Removes the header table's selected row from its model when the Remove action fires.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveHeaderListener implements ActionListener {

  /**
   * CustomHeaderPanel.This classs extends JXPanel.
   */
  private CustomHeaderPanel panel;

  /**
   * Constructor.
   * 
   * @param headerPanel CustomHeaderPanel.
   */

  RemoveHeaderListener(final CustomHeaderPanel headerPanel) {
    panel = headerPanel;
  }

  @Override
  public final void actionPerformed(final ActionEvent e2) {

    // getSelectedRow returns -1 when nothing is selected, so nothing is removed then.
    if (panel.headerTable.getSelectedRow() >= 0) {

      panel.tableModel.removeRow(panel.headerTable.getSelectedRow());
    }
  }

}
