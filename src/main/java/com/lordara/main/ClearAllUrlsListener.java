package com.lordara.main;

/**
 * The Class ClearAllUrlsListener.
 */
final class ClearAllUrlsListener implements java.awt.event.ActionListener {

  /**
   * The panel object.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new clear url listener B.
   * 
   * @param panel2 the panel object
   */
  ClearAllUrlsListener(final UrlGeneratorPanel panel2) {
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
    // Calls clearAllUrls, unlike ClearUrlsListener and ClearUrlsBottomListener, which call clearUrls.
    panel.clearAllUrls();
  }
}
