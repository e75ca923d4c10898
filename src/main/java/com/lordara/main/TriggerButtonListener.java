/*
 * Turns any action event into a programmatic click on the host window's advanced button, so that
 * button's own listeners do the work.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TriggerButtonListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  TriggerButtonListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    dialog.hostWindow.advancedButton.doClick();
  }

}
