package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The lower "Select None" box: clears every URL row and the "Select All" boxes.
 */
final class SelectNoneBottomListener implements ActionListener {

  private UrlGeneratorPanel panel;

  SelectNoneBottomListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    panel.selectNone();
  }
}
