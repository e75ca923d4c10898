/*
 * Switches the panel out of download mode on each action event, so the finish handling then takes
 * its non-download branch.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearChangedFlagListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  ClearChangedFlagListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    dialog.downloadMode = false;
  }

}
