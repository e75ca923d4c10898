package com.lordara.main;

final class CopyAllUrlBottomListener implements java.awt.event.ActionListener {

  /**
   * The panel.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new copy all url listener B.
   * 
   * @param panel2 the panel object
   */
  CopyAllUrlBottomListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(final java.awt.event.ActionEvent evt) {

    // Passes true, as CopyAllUrlListener does; the selected-copy listeners pass false.
    panel.copyUrls(true);

  }
}
