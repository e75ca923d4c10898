package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the canonical user id of the origin access identity chosen in the identity combo.
 */
final class OriginIdentityComboListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  OriginIdentityComboListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    String identityId = (String) dialog.originIdentityCombo.getSelectedItem();
    if (identityId == null) {
      return;
    }
    // An id not in the map clears the field.
    String canonicalUserId = (String) dialog.originAccessIdentities.get(identityId);
    if (canonicalUserId == null) {
      canonicalUserId = "";
    }
    dialog.canonicalUserIdField.setText(canonicalUserId);
  }
}
