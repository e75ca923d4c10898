package com.lordara.main;

/**
 * The Class UrlGenerateSignedListener.
 */
final class UrlGenerateSignedListener implements java.awt.event.ActionListener {

  /**
   * The panel object.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new url generate signed listener.
   * 
   * @param panel2 the panel object
   */
  UrlGenerateSignedListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(final java.awt.event.ActionEvent evt) {
    // Generates signed URLs without setting panel.urlType, unlike SignedUrlListener.
    panel.generateSignedUrls();

  }
}
