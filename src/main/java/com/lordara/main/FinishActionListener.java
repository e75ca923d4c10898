/*
 * Handles the finish button in two modes. In download mode it requires at least as many cache
 * behavior rows as origin rows and at least one behavior flagged Default, then asks the panel to
 * update the distribution; otherwise it clicks the host window's create, update or delete button
 * matching the finish button's label.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class FinishActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  FinishActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    if (dialog.downloadMode) {
      try {
        // validate cache behaviors before saving the distribution
        if (dialog.cacheBehaviorTableModel.getRowCount() < dialog.originTableModel.getRowCount()) {
          JOptionPane.showMessageDialog(LogUtil
              .findParentWindow(dialog.submitOriginButton.getParent()),
              "There should be a Cache Behavior corresponding to each Origin.");
          return;
        }
        Boolean defaultGot = false;
        int defaultColumn = dialog.cacheBehaviorTableModel.findColumn("Default");
        for (int i = 0; i < dialog.cacheBehaviorTableModel.getRowCount(); i++) {
          // Each Default cell must hold a Boolean; a null cell throws here and ends in the catch
          // below.
          Boolean defaultEntry = (Boolean) dialog.cacheBehaviorTableModel.getValueAt(i,defaultColumn);
          if (defaultEntry.equals(true)) {
            defaultGot = true;
            break;
          }
        }
        if (!defaultGot) {
          JOptionPane.showMessageDialog(LogUtil
              .findParentWindow(dialog.submitOriginButton.getParent()),
              "Set one Cache Behavior as default.");
          return;
        }
        dialog.updateDistribution();
      } catch (Exception ex) {
        // Failures are only logged, with the stack trace, through the panel's controller; no
        // message is shown.
        String stackTrace = LogUtil.stackTraceToString(ex);
        dialog.controller.logError("Exception caught while saving distribution on finish button. "
            + ex.toString() + "stacktrace: " + stackTrace);
      }
    } else {
      // The label picks the host button, case-insensitively; any other label does nothing.
      if (dialog.finishButton.getText().equalsIgnoreCase("Create")) {
        dialog.hostWindow.createButton.doClick();
      } else if (dialog.finishButton.getText().equalsIgnoreCase("Update")) {
        dialog.hostWindow.updateButton.doClick();
      } else if (dialog.finishButton.getText().equalsIgnoreCase("Delete")) {
        dialog.hostWindow.deleteButton.doClick();
      }
    }
  }

}
