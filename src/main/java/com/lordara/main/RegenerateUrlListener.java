package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Another domain chosen in the domain combo box: the URLs are generated again for it.
 */
final class RegenerateUrlListener implements ActionListener {

  private UrlGeneratorPanel panel;

  RegenerateUrlListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    panel.generateUrls();
  }
}
