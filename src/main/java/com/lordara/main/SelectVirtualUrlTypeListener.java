package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Virtual Url button: shows the description of the Virtual URL and generates the URLs in that
 * form, as SignedUrlListener does for signed URLs.
 */
final class SelectVirtualUrlTypeListener implements ActionListener {

  private UrlGeneratorPanel panel;

  SelectVirtualUrlTypeListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  @Override
  public void actionPerformed(final ActionEvent evt) {
    panel.urlType = BucketType.VIRTUAL;

    panel.showDescription(panel.urlType);

    panel.generateUrls();
  }
}
