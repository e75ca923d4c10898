package com.lordara.main;

final class ClearUrlsBottomListener implements java.awt.event.ActionListener {

  /**
   * The panel.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new clear url listener C.
   * 
   * @param panel2 the panel object
   */
  ClearUrlsBottomListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(final java.awt.event.ActionEvent evt) {
    // Calls clearUrls, as ClearUrlsListener does, not clearAllUrls.
    panel.clearUrls();
  }
}
