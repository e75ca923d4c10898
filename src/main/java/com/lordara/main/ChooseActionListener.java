/*
 * Hands each action event on to the distribution panel unchanged; there is no filtering, so every
 * click reaches the panel's handler.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  ChooseActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's accountNumberFieldActionPerformed with this event.
    dialog.accountNumberFieldActionPerformed(e);
  }

}
