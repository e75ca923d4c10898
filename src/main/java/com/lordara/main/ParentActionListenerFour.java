/*
 * Forwards every action event, unchanged, to a handler of the CloudFrontDistributionPanel passed
 * to its constructor.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParentActionListenerFour implements ActionListener {
  /**
   * Must be non-null, because it is assigned once and dereferenced on each event.
   */
  private CloudFrontDistributionPanel dialog;

  ParentActionListenerFour(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's addWhiteListedActionPerformed with this event.
    dialog.addWhiteListedActionPerformed(e);
  }

}
