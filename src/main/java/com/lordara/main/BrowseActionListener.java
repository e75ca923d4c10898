package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  BrowseActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's static browse with the owning panel and event.
    CloudFrontDistributionPanel.browse(dialog, e);
  }

}
