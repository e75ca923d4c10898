/*
 * Forwards each action event to a handler of the CloudFrontDistributionPanel it holds, and keeps
 * no other state.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParentActionListenerThree implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  ParentActionListenerThree(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  /**
   * Exceptions from the handler are not caught here and pass to the code that fired the event.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's removeWhiteListedActionPerformed with this event.
    dialog.removeWhiteListedActionPerformed(e);
  }

}
