package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Http button: the URLs are generated again with the http scheme.
 */
final class ClearSecureFlagListener implements ActionListener {

  private UrlGeneratorPanel panel;

  ClearSecureFlagListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    panel.secure = false;

    panel.generateUrls();
  }
}
