package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Class SignedUrlListener.
 */
final class SignedUrlListener implements ActionListener {

  /**
   * The panel.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new signed url listener.
   * 
   * @param panel2 the panel object
   */
  SignedUrlListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(final ActionEvent evt) {

    // urlType is set first; showDescription receives it and generateUrls runs afterwards.
    panel.urlType = BucketType.SIGNED;

    panel.showDescription(panel.urlType);

    panel.generateUrls();

  }
}
