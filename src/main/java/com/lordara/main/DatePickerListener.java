package com.lordara.main;

import com.lordara.util.LogUtil;

/**
 * The Class DatePickerListener.
 */
final class DatePickerListener implements java.awt.event.ActionListener {

  /**
   * The panel object.
   */
  private UrlGeneratorPanel panel;

  /**
   * Instantiates a new date picker listener.
   * 
   * @param panel2 the panel object
   */
  DatePickerListener(final UrlGeneratorPanel panel2) {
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

    // Blocks the calling thread for 40 ms. An interrupt is logged, and the click below still
    // happens.
    try {

      panel.logger.setStatus("Sleep(40) while generating url");

      Thread.sleep(40L);

    } catch (final InterruptedException ex) {

      final String st = LogUtil.stackTraceToString(ex);

      panel.logger
          .removeEntry("UrlGenerate Class : Exception in initComponent() Event - datePicker"
              + ex.getMessage() + " Stacktrace " + st);

    }

    // doClick runs the signed URL button's action listeners as if it were pressed.
    panel.signedUrlButton.doClick();

  }
}
