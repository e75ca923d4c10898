package com.lordara.main;

/**
 * The Class CopyAllUrlListener.
 */
final class CopyAllUrlListener implements java.awt.event.ActionListener {

  /**
   * The panel object
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new copy all url listener.
   * 
   * @param panel2 the panel object
   */
  CopyAllUrlListener(final UrlGeneratorPanel panel2) {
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

    // Passes true, unlike CopyUrlListener. Exceptions are not caught here.
    panel.copyUrls(true);

  }
}
