package com.lordara.main;

final class GenerateUrlListener implements java.awt.event.ActionListener {

  /**
   * The panel object.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new generate url listener.
   * 
   * @param panel2 the panel object
   */
  GenerateUrlListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(final java.awt.event.ActionEvent evt) {
    // Regenerates with the current urlType, unlike SignedUrlListener, which sets it first.
    panel.generateUrls();
  }
}
