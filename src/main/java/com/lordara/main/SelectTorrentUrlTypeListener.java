package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Torrent Url button: shows the description of the Torrent URL and generates the URLs in that
 * form, as SignedUrlListener does for signed URLs.
 */
final class SelectTorrentUrlTypeListener implements ActionListener {

  private UrlGeneratorPanel panel;

  SelectTorrentUrlTypeListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    panel.urlType = BucketType.TORRENT;

    panel.showDescription(panel.urlType);

    panel.generateUrls();
  }
}
