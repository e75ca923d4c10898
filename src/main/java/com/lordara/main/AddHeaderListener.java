/*
 * Handles the Add button of a CustomHeaderPanel. It opens a HeaderDialogPanel seeded with the keys
 * already in the table, appends the row the dialog returns and then selects the table's last row.
 * Website redirect location headers are refused with a message. Any failure is reported through
 * the panel's logger rather than thrown.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class AddHeaderListener implements ActionListener {

  /**
   * CustomHeaderPanel.This classs extends JXPanel.
   */
  private CustomHeaderPanel panel;

  /**
   * Constructor.
   * 
   * @param headerPanel CustomHeaderPanel.
   */
  AddHeaderListener(final CustomHeaderPanel headerPanel) {
    panel = headerPanel;
  }

  @Override
  public final void actionPerformed(final ActionEvent e) {

    try {
      try {
        final HeaderDialogPanel headerPanel;

        headerPanel =
            new HeaderDialogPanel(panel.logger,
                (JDialog) LogUtil.findParentWindow(panel.addButton));

        // Keys come from column 0 of every current row, so the dialog can see which headers
        // already exist.
        final Vector header = new Vector();

        for (int i = 0; i < panel.tableModel.getRowCount(); i++) {

          header.add(panel.tableModel.getValueAt(i, 0));
        }

        headerPanel.setExistingHeaders(header);

        headerPanel.showMetadataDialog();

        final Vector selectedHeaders = headerPanel.getAddedHeaders();

        // A null result from the dialog means nothing was chosen, so the table is left unchanged.
        if (selectedHeaders == null) {
          return;
        }

        // The key in element 0 is lowercased first, so any casing of website-redirect-location is
        // refused; even if the message box fails, the row is still not added.
        if (((String) selectedHeaders.get(0)).toLowerCase()
            .contains("website-redirect-location")) {
          try {
            JOptionPane
                .showMessageDialog(panel.headerTable.getParent().getParent(),
                    "You can not apply website redirect location on multiple S3 objects");
          } catch (final Exception ex) {

          }
          return;
        }

        if (selectedHeaders.size() > 0) {

          panel.tableModel.addRow(selectedHeaders);

        }

        // This runs whether or not a row was added; with 3 rows, row index 2 is selected.
        final int lastRow = panel.headerTable.getRowCount();

        if (lastRow > 0) {

          panel.headerTable.changeSelection(lastRow - 1, 0, false, false);

        }

      } catch (final RuntimeException ex2) {

        final String st = LogUtil.stackTraceToString(ex2);

        panel.logger
            .removeEntry("Exception in displaying Addframe Error- "
                + ex2.getMessage() + " Stacktrace " + st + " Cause "
                + ex2.getCause());

      }
    } catch (final Exception error) {

      final String st = LogUtil.stackTraceToString(error);

      panel.logger.removeEntry("Error- " + error.getMessage()
          + " Stacktrace " + st);

    }
  }
}
