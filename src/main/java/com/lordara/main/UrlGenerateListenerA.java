package com.lordara.main;

/**
 * The Class UrlGenerateListenerA.
 */
final class UrlGenerateListenerA implements java.awt.event.ActionListener {

  /**
   * The panel object.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new default url generate listener A.
   * 
   * @param panel2 the panel object
   */
  UrlGenerateListenerA(final UrlGeneratorPanel panel2) {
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
    // Same action as UrlGenerateListenerB; both call generateDefaultUrls.
    panel.generateDefaultUrls();
  }
}
