package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A "Select All" box: ticks every URL row and the other "Select All" box, and clears the
 * "Select None" boxes.
 */
final class SelectAllBottomListener implements ActionListener {

  private UrlGeneratorPanel panel;

  SelectAllBottomListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    panel.selectAll();
  }
}
