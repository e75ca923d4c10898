/*
 * Sends every action event to the distribution panel, making the panel the single place where the
 * event's effect and any state changes are decided.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveBehaviorActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  RemoveBehaviorActionListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's removeOriginActionPerformed with this event.
    dialog.removeOriginActionPerformed(e);
  }

}
