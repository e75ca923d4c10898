/*
 * Bridges an action source to the distribution panel: each event triggers one call on the panel,
 * and the listener adds no logic of its own.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditBehaviorActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  EditBehaviorActionListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's httpOnlyRadioActionPerformed with this event.
    dialog.httpOnlyRadioActionPerformed(e);
  }

}
