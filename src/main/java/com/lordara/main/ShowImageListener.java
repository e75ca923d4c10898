package com.lordara.main;

/**
 * The Class ShowImageListener.
 */
final class ShowImageListener implements java.awt.event.ActionListener {
  
  /**
   * The panel.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new show image listener.
   * 
   * @param panel2 the panel object
   */
  ShowImageListener(final UrlGeneratorPanel panel2) {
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
    // Same action as ShowImageBottomListener; both call panel.toggleThumbnails.
    panel.toggleThumbnails();
  }
}
