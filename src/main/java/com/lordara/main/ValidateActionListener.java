package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ValidateActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  ValidateActionListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's static validate with the owning panel and event.
    CloudFrontDistributionPanel.validate(dialog, e);
  }

}
