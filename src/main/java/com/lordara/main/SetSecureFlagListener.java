package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Https button: the URLs are generated again with the https scheme.
 */
final class SetSecureFlagListener implements ActionListener {

  private UrlGeneratorPanel panel;

  SetSecureFlagListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    panel.secure = true;

    panel.generateUrls();
  }
}
