/*
 * Turns an action event into a single call on the distribution panel, with the event handed over
 * as received.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TestActionListener implements ActionListener {
  /**
   * Never reassigned after the constructor.
   */
  private CloudFrontDistributionPanel dialog;

  TestActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's cancelOriginActionPerformed with this event.
    dialog.cancelOriginActionPerformed(e);
  }

}
