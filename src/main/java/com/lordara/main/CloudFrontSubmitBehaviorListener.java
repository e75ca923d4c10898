/*
 * Hands each submit action to the CloudFront distribution panel given at construction, which does
 * all the work; the listener keeps no state beyond that panel reference.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloudFrontSubmitBehaviorListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  CloudFrontSubmitBehaviorListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's submitBehaviorActionPerformed with this event.
    dialog.submitBehaviorActionPerformed(e);
  }

}
