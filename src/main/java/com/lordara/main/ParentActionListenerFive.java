/*
 * Forwards each action event to a handler of the CloudFrontDistributionPanel given at
 * construction, and keeps no other state.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParentActionListenerFive implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  ParentActionListenerFive(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  /**
   * Nothing is caught here, so anything the handler throws passes to the code that fired the
   * event.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's queryStringToggleActionPerformed with this event.
    dialog.queryStringToggleActionPerformed(e);
  }

}
