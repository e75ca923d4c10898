package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the URL shortener site in the default browser.
 */
final class OpenShortUrlSiteListener implements ActionListener {

  private UrlGeneratorPanel panel;

  OpenShortUrlSiteListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    panel.openShortUrlSite();
  }
}
