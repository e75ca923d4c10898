/*
 * A one-call adapter from ActionListener to the distribution panel: every event, whatever its
 * source or command, reaches the panel's handler unchanged.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ValidateActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  ValidateActionListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's cancelBehaviorActionPerformed with this event.
    dialog.cancelBehaviorActionPerformed(e);
  }

}
