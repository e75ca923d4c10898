package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The upper "Select None" box: clears every URL row and the "Select All" boxes.
 */
final class SelectNoneListener implements ActionListener {

  private UrlGeneratorPanel panel;

  SelectNoneListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    panel.selectNone();
  }
}
