/*
 * Hands each origin submit action to the CloudFront distribution panel given at construction,
 * which does all the work; the listener keeps no state beyond that panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloudFrontSubmitOriginListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  CloudFrontSubmitOriginListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's submitOriginActionPerformed with this event.
    dialog.submitOriginActionPerformed(e);
  }

}
