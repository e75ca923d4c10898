package com.lordara.main;

import java.awt.event.ActionListener;

/**
 * The upper "Copy URL(s)" button: copies the URLs of the checked rows to the clipboard.
 */
final class CopySelectedUrlsListener implements ActionListener {
  private UrlGeneratorPanel panel;

  CopySelectedUrlsListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final java.awt.event.ActionEvent evt) {
    panel.copySelectedUrlsToClipboard();
  }
}
