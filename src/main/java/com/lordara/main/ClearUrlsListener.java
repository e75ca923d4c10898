package com.lordara.main;

/**
 * The Class ClearUrlsListener.
 */
final class ClearUrlsListener implements java.awt.event.ActionListener {

  /**
   * The panel object.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new clear url listener A.
   * 
   * @param panel2 the panel object
   */
  ClearUrlsListener(final UrlGeneratorPanel panel2) {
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
    // Calls clearUrls, as ClearUrlsBottomListener does; ClearAllUrlsListener calls clearAllUrls instead.
    panel.clearUrls();
  }
}
