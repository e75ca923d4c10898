package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The upper Exit button: stops the URL and thumbnail tasks and closes the dialog.
 */
final class ExitListener implements ActionListener {

  private UrlGeneratorPanel panel;

  ExitListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    panel.closePanel();
  }
}
