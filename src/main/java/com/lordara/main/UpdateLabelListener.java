/*
 * While the panel's operation is a delete, any action event relabels the finish button to Update,
 * which moves later finish handling and saving onto the update path.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UpdateLabelListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  UpdateLabelListener(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    if (dialog.operation.equalsIgnoreCase("delete"))
      dialog.finishButton.setText("Update");
  }

}
