package com.lordara.main;

/**
 * The Class UrlGenerateDefaultBottomListener.
 */
final class UrlGenerateDefaultBottomListener implements java.awt.event.ActionListener {
  
  /**
   * The panel.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new url generate listener B.
   * 
   * @param panel2 the panel object
   */
  UrlGenerateDefaultBottomListener(final UrlGeneratorPanel panel2) {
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
    // Same action as UrlGenerateDefaultListener; both call generateDefaultUrls.
    panel.generateDefaultUrls();
  }
}
