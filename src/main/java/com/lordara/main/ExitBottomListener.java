package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The lower Exit button: stops the URL and thumbnail tasks and closes the dialog.
 */
final class ExitBottomListener implements ActionListener {

  private UrlGeneratorPanel panel;

  ExitBottomListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    panel.closePanel();
  }
}
