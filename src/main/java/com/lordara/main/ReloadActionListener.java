package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  ReloadActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's static reload with the owning panel and event.
    CloudFrontDistributionPanel.reload(dialog, e);
  }

}
