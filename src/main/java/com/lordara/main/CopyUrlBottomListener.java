package com.lordara.main;

final class CopyUrlBottomListener implements java.awt.event.ActionListener {

  /**
   * The object for the class.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new copy url listener B.
   * 
   * @param panel2 the panel object
   */
  CopyUrlBottomListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(final java.awt.event.ActionEvent evt) {
    // Same call as CopyUrlListener, but exceptions are not caught here.
    panel.copyUrls(false);
  }
}
