/*
 * Relays action events to the distribution panel, handing the same event object on so the panel
 * can read its source and command.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  CancelActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's removeCnameActionPerformed with this event.
    dialog.removeCnameActionPerformed(e);
  }

}
