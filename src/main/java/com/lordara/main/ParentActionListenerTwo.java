/*
 * Forwards each action event to a handler of the CloudFrontDistributionPanel given to its
 * constructor, adding nothing.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParentActionListenerTwo implements ActionListener {
  /**
   * Assigned only by the constructor and used on every event, so a null panel fails at the first
   * event.
   */
  private CloudFrontDistributionPanel dialog;

  ParentActionListenerTwo(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's removeBehaviorActionPerformed with this event.
    dialog.removeBehaviorActionPerformed(e);
  }

}
