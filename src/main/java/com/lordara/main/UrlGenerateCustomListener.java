package com.lordara.main;

/**
 * The Class UrlGenerateCustomListener.
 */
final class UrlGenerateCustomListener implements java.awt.event.ActionListener {

  /**
   * The panel object.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new url generate listener C.
   * 
   * @param panel2 the panel2
   */
  UrlGenerateCustomListener(final UrlGeneratorPanel panel2) {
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
    // Same action as UrlGenerateCustomBottomListener; both call generateCustomUrls.
    panel.generateCustomUrls();
  }
}
