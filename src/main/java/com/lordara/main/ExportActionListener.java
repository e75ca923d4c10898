/*
 * Lets the distribution panel receive events from any component that accepts ActionListeners; the
 * event is passed on with no checks or state changes.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  ExportActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's addSignerActionPerformed with this event.
    dialog.addSignerActionPerformed(e);
  }

}
