/*
 * Forwards each action event to the distribution panel it was built with; all handling happens in
 * the panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveActionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  SaveActionListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Delegates to the panel's addCnameActionPerformed with this event.
    dialog.addCnameActionPerformed(e);
  }

}
