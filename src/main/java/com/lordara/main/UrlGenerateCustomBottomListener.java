package com.lordara.main;

/**
 * The Class UrlGenerateCustomBottomListener.
 */
final class UrlGenerateCustomBottomListener implements java.awt.event.ActionListener {

  /**
   * The panel object.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new url generate listener D.
   * 
   * @param panel2 the panel object
   */
  UrlGenerateCustomBottomListener(final UrlGeneratorPanel panel2) {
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

    // Same action as UrlGenerateCustomListener; both call generateCustomUrls.
    panel.generateCustomUrls();

  }
}
