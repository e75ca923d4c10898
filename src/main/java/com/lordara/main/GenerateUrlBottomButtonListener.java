package com.lordara.main;

final class GenerateUrlBottomButtonListener implements java.awt.event.ActionListener {

  /**
   * The panel.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new generate url listener B.
   * 
   * @param panel2 the panel2
   */
  GenerateUrlBottomButtonListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(final java.awt.event.ActionEvent evt) {
    // Same action as GenerateUrlListener; it leaves urlType as it is.
    panel.generateUrls();
  }
}
