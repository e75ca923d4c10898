/*
 * Enables the cookie whitelist on the panel only when the forward-cookies combo shows whitelist,
 * in any letter case, and disables it for every other choice.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WhitelistSelectionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  WhitelistSelectionListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    String selection = (String) dialog.forwardCookiesCombo.getSelectedItem();
    if (selection.equalsIgnoreCase("whitelist")) {
      dialog.setWhiteListEnabled(true);
    } else {
      dialog.setWhiteListEnabled(false);
    }
  }

}
