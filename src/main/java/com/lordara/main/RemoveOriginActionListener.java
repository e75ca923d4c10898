/*
 * The constructor captures the distribution panel, and each action event is forwarded to it
 * synchronously, on the thread that fires the event.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveOriginActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  RemoveOriginActionListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's loggingBucketComboActionPerformed with this event.
    dialog.loggingBucketComboActionPerformed(e);
  }

}
