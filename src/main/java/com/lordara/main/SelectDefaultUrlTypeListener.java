package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Default Url button: shows the description of the Default URL and generates the URLs in that
 * form, as SignedUrlListener does for signed URLs.
 */
final class SelectDefaultUrlTypeListener implements ActionListener {

  private UrlGeneratorPanel panel;

  SelectDefaultUrlTypeListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    panel.urlType = BucketType.DEFAULT;

    panel.showDescription(panel.urlType);

    panel.generateUrls();
  }
}
