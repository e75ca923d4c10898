/*
 * Lets the CloudFrontDistributionPanel handle a finish step itself. The listener keeps only the
 * panel it was built with and holds no state of its own.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FinishStepActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  FinishStepActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's finishButtonActionPerformed with this event.
    dialog.finishButtonActionPerformed(e);
  }

}
