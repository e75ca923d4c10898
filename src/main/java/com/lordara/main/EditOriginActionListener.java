/*
 * Forwards action events to the distribution panel held since construction; holding nothing but
 * that reference, one instance can serve several components.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditOriginActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  EditOriginActionListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's generateIdentityActionPerformed with this event.
    dialog.generateIdentityActionPerformed(e);

  }

}
