package com.lordara.main;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * A double click on a row of the cache behavior table opens that behavior in the behavior form
 * for editing. The submit button then reads "Edit"; submitBehaviorActionPerformed finds the row
 * again by its domain name, so the domain and target origin combos are locked until the form is
 * submitted or cancelled.
 */
final class CacheBehaviorMouseListener extends MouseAdapter {
  private CloudFrontDistributionPanel dialog;

  CacheBehaviorMouseListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void mouseClicked(MouseEvent e) {
    if (e.getClickCount() != 2) {
      return;
    }
    try {
      int viewRow = dialog.cacheBehaviorTable.rowAtPoint(e.getPoint());
      if (viewRow == -1) {
        return;
      }
      int row = dialog.cacheBehaviorTable.convertRowIndexToModel(viewRow);
      dialog.behaviorDomainCombo.setSelectedItem(cellText(row, "Domain Name"));
      dialog.targetOriginIdCombo.setSelectedItem(cellText(row, "OriginTargetID"));
      dialog.behaviorDomainCombo.setEnabled(false);
      dialog.targetOriginIdCombo.setEnabled(false);
      dialog.pathPatternField.setText(cellText(row, "Path Pattern"));

      boolean signersEnabled = Boolean.parseBoolean(cellText(row, "EnableTrustedSigners"));
      dialog.enableTrustedSignerCheck.setSelected(signersEnabled);
      dialog.trustedSignerModel.removeAllElements();
      if (signersEnabled) {
        dialog.accountNumberField.setText("");
        dialog.accountNumberField.setEditable(true);
        Object signers = cell(row, "Trusted Signer");
        if (signers instanceof Vector) {
          for (int i = 0; i < ((Vector) signers).size(); i++) {
            dialog.trustedSignerModel.addElement(((Vector) signers).get(i));
          }
        }
      } else {
        dialog.accountNumberField.setEditable(false);
        dialog.accountNumberField.setText("Account No.");
      }

      if (cellText(row, "Viewer Policy").equalsIgnoreCase("https-only")) {
        dialog.httpsOnlyRadio.setSelected(true);
      } else {
        dialog.allowAllRadio.setSelected(true);
      }
      // The toggle's icon is set by hand along with its selection.
      boolean forwardQueryString = Boolean.parseBoolean(cellText(row, "Query String"));
      dialog.queryStringToggle.getModel().setSelected(forwardQueryString);
      dialog.queryStringToggle.setIcon(new ImageIcon(CloudFrontDistributionPanel.class
          .getResource(forwardQueryString ? "/images/on.png" : "/images/off.png")));
      dialog.minTtlField.setText(cellText(row, "Min TTL"));
      dialog.makeDefaultCheck.setSelected(Boolean.parseBoolean(cellText(row, "Default")));

      // Stored forwarding values are lowercased ("whitelist"); the combo item is matched ignoring
      // case, and selecting it switches the white list controls.
      String forwardCookies = cellText(row, "Forward Cookies");
      for (int i = 0; i < dialog.forwardCookiesCombo.getItemCount(); i++) {
        if (String.valueOf(dialog.forwardCookiesCombo.getItemAt(i)).equalsIgnoreCase(forwardCookies)) {
          dialog.forwardCookiesCombo.setSelectedIndex(i);
          break;
        }
      }
      dialog.whiteListModel.removeAllElements();
      Object whiteListNames = cell(row, "White Listed Name");
      if (whiteListNames instanceof Vector) {
        for (int i = 0; i < ((Vector) whiteListNames).size(); i++) {
          dialog.whiteListModel.addElement(((Vector) whiteListNames).get(i));
        }
      }

      dialog.submitBehaviorButton.setText("Edit");
      dialog.previousButton.setEnabled(false);
      CardLayout layout = (CardLayout) dialog.behaviorCards.getLayout();
      layout.show(dialog.behaviorCards, "card3");
      dialog.navigationPanel.setVisible(false);
    } catch (Exception ex) {
      dialog.controller.removeEntry("Exception while opening cache behavior for editing. " + ex.toString());
    }
  }

  private Object cell(int row, String columnName) {
    return dialog.cacheBehaviorTableModel.getValueAt(row, dialog.cacheBehaviorTableModel.findColumn(columnName));
  }

  /**
   * The cell as text, or "" for a null cell.
   */
  private String cellText(int row, String columnName) {
    Object value = cell(row, columnName);
    return value == null ? "" : value.toString();
  }
}
