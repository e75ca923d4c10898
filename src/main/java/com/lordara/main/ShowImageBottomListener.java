package com.lordara.main;

final class ShowImageBottomListener implements java.awt.event.ActionListener {
  /**
   * The panel.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new show image listener B.
   * 
   * @param panel2 the panel2
   */
  ShowImageBottomListener(final UrlGeneratorPanel panel2) {
    panel = panel2;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(final java.awt.event.ActionEvent evt) {
    // Same action as ShowImageListener; both call panel.toggleThumbnails.
    panel.toggleThumbnails();
  }
}
