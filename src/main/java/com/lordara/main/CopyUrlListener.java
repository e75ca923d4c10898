package com.lordara.main;

import com.lordara.util.LogUtil;

/**
 * The Class CopyUrlListener.
 */
final class CopyUrlListener implements java.awt.event.ActionListener {

  /**
   * The panel object
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new copy url listener.
   * 
   * @param panel2 the panel object
   */
  CopyUrlListener(final UrlGeneratorPanel panel2) {
    panel = panel2;

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(final java.awt.event.ActionEvent evt) {

    // Any exception is logged and not rethrown, unlike CopyUrlBottomListener, which makes the same
    // call.
    try {

      // Passes false; the copy-all listeners pass true.
      panel.copyUrls(false);

    } catch (final Exception e) {

      final String st = LogUtil.stackTraceToString(e);

      panel.logger
          .removeEntry("UrlGenerate Class : Exception in initComponents() Event - btnCopy"
              + e.getMessage() + " Stacktrace " + st);
    }
  }
}
