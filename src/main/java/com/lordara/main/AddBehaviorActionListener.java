/*
 * Forwards each action event to the distribution panel given at construction, which decides what
 * the click does.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddBehaviorActionListener implements ActionListener {
  /**
   * Assigned once; a null panel makes every event throw NullPointerException.
   */
  private CloudFrontDistributionPanel dialog;

  AddBehaviorActionListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's addOriginActionPerformed with this event.
    dialog.addOriginActionPerformed(e);
  }

}
