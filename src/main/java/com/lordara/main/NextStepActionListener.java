/*
 * Routes clicks of the CloudFront distribution panel's next button back to that panel, which does
 * the work; the listener keeps only the panel reference.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextStepActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  NextStepActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's nextButtonActionPerformed with this event.
    dialog.nextButtonActionPerformed(e);
  }

}
