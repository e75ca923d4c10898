package com.lordara.main;

/**
 * The Class UrlGenerateDefaultListener.
 */
final class UrlGenerateDefaultListener implements java.awt.event.ActionListener {

  /**
   * The panel object.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new default url generate listener A.
   * 
   * @param panel2 the panel object
   */
  UrlGenerateDefaultListener(final UrlGeneratorPanel panel2) {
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
    // Same action as UrlGenerateDefaultBottomListener; both call generateDefaultUrls.
    panel.generateDefaultUrls();
  }
}
