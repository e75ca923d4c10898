/*
 * Passes every action event straight through to the distribution panel and keeps no other state.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddOriginActionListener implements ActionListener {
  /**
   * Only reference used by actionPerformed; it is never reassigned after construction.
   */
  private CloudFrontDistributionPanel dialog;

  AddOriginActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's enableLoggingActionPerformed with this event.
    dialog.enableLoggingActionPerformed(e);
  }

}
