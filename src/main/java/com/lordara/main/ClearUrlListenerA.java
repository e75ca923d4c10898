package com.lordara.main;

/**
 * The Class ClearUrlListenerA.
 */
final class ClearUrlListenerA implements java.awt.event.ActionListener {

  /**
   * The panel object.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new clear url listener A.
   * 
   * @param panel2 the panel object
   */
  ClearUrlListenerA(final UrlGeneratorPanel panel2) {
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
    // Calls clearUrls, as ClearUrlListenerC does; ClearUrlListenerB calls clearAllUrls instead.
    panel.clearUrls();
  }
}
