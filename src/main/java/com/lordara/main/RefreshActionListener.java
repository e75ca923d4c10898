package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  RefreshActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's static refresh with the owning panel and event.
    CloudFrontDistributionPanel.refresh(dialog, e);
  }

}
