/*
 * Wraps one distribution-panel handler as an ActionListener, calling it synchronously on whatever
 * thread fires the event.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearActionListener implements ActionListener {
  /**
   * Stored at construction and used for every later event.
   */
  private CloudFrontDistributionPanel dialog;

  ClearActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's enableTrustedSignerActionPerformed with this event.
    dialog.enableTrustedSignerActionPerformed(e);
  }

}
