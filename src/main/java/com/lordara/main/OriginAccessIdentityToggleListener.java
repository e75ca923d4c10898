package com.lordara.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Follows the "Use existing Origin Access Identity" checkbox of the origin form. Ticking it lists
 * the account's identities into the combo (once, until a load succeeds) and shows the combo;
 * clearing it shows the id field again.
 */
final class OriginAccessIdentityToggleListener implements ItemListener {
  private CloudFrontDistributionPanel dialog;

  OriginAccessIdentityToggleListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void itemStateChanged(ItemEvent e) {
    try {
      if (dialog.useExistingIdentityCheck.isSelected()) {
        if (dialog.originAccessIdentities.size() == 0 || !dialog.identitiesLoaded) {
          dialog.loadOriginAccessIdentities();
        }
        dialog.setOriginIdentityMode(true);
      } else {
        dialog.setOriginIdentityMode(false);
      }
    } catch (Exception ex) {
      dialog.controller.removeEntry("Exception in using existing origin access identity for download distribution :"
          + ex.toString());
    }
  }
}
