package com.lordara.main;

import java.awt.event.ActionListener;

/**
 * The lower "Copy URL(s)" button: copies the URLs of the checked rows to the clipboard.
 */
final class CopySelectedUrlsBottomListener implements ActionListener {
  private UrlGeneratorPanel panel;

  CopySelectedUrlsBottomListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final java.awt.event.ActionEvent evt) {
    panel.copySelectedUrlsToClipboard();
  }
}
