/*
 * Forwards each action event to one handler of the CloudFrontDistributionPanel it was built with,
 * adding no logic of its own.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParentActionListener implements ActionListener {
  /**
   * Set only by the constructor and read on every event, so it must not be null.
   */
  private CloudFrontDistributionPanel dialog;

  ParentActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's addBehaviorActionPerformed with this event.
    dialog.addBehaviorActionPerformed(e);
  }

}
