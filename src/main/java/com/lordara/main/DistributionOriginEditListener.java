package com.lordara.main;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a row of the origin table opens that origin in the origin form for editing.
 * The submit button then reads "Edit"; submitOriginActionPerformed finds the row again by ID (S3
 * origins) or by DNS name (custom origins), so those keys, and the other origin tab, are locked
 * until the form is submitted or cancelled.
 */
final class DistributionOriginEditListener extends MouseAdapter {
  private CloudFrontDistributionPanel dialog;

  DistributionOriginEditListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void mouseClicked(MouseEvent e) {
    if (e.getClickCount() != 2) {
      return;
    }
    try {
      int viewRow = dialog.originTable.rowAtPoint(e.getPoint());
      if (viewRow == -1) {
        return;
      }
      int row = dialog.originTable.convertRowIndexToModel(viewRow);
      String name = cellText(row, "Bucket/DNS Name");
      String originType = cellText(row, "Origin");
      if (originType.equalsIgnoreCase("Custom")) {
        dialog.originTabs.setSelectedIndex(1);
        dialog.originTabs.setEnabledAt(0, false);
        dialog.dnsNameField.setText(name);
        dialog.dnsNameField.setEnabled(false);
        dialog.httpPortField.setText(cellText(row, "Http Port"));
        dialog.httpsPortField.setText(cellText(row, "Https Port"));
        if (cellText(row, "Protocol Policy").equalsIgnoreCase("Http-Only")) {
          dialog.httpOnlyRadio.setSelected(true);
        } else {
          dialog.matchViewerRadio.setSelected(true);
        }
      } else {
        dialog.originTabs.setSelectedIndex(0);
        dialog.originTabs.setEnabledAt(1, false);
        dialog.originIdField.setText(cellText(row, "ID"));
        dialog.originIdField.setEnabled(false);
        dialog.s3OriginBucketCombo.setSelectedItem(name);
        dialog.s3OriginBucketCombo.setEnabled(false);
        // The row's identity goes to the id field; its canonical user id is shown when the
        // identity is among those already listed.
        dialog.useExistingIdentityCheck.setSelected(false);
        String identityId = cellText(row, "Origin Access Id");
        dialog.originIdentityIdField.setText(identityId);
        Object canonicalUserId = dialog.originAccessIdentities.get(identityId);
        dialog.canonicalUserIdField.setText(canonicalUserId == null ? "" : canonicalUserId.toString());
      }
      dialog.submitOriginButton.setText("Edit");
      dialog.previousButton.setEnabled(false);
      CardLayout layout = (CardLayout) dialog.originCards.getLayout();
      layout.show(dialog.originCards, "card3");
      dialog.navigationPanel.setVisible(false);
    } catch (Exception ex) {
      dialog.controller.removeEntry("Exception while opening origin details for editing. " + ex.toString());
    }
  }

  /**
   * The cell as text, or "" for a null cell.
   */
  private String cellText(int row, String columnName) {
    Object value = dialog.originTableModel.getValueAt(row, dialog.originTableModel.findColumn(columnName));
    return value == null ? "" : value.toString();
  }
}
