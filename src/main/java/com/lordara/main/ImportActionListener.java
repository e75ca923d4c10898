/*
 * Connects an action source to the distribution panel by forwarding each event; any exception from
 * the panel's handler propagates to the code firing the event.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  ImportActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's removeSignerActionPerformed with this event.
    dialog.removeSignerActionPerformed(e);
  }

}
