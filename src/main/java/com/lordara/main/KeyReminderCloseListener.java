/*
 * Closes the dialog holding S3Authenticator's closeButton when that button is pressed. Any failure
 * is written with its stack trace through the authenticator's mainFrame.logError.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class KeyReminderCloseListener implements ActionListener {
  private S3Authenticator owner;

  KeyReminderCloseListener(S3Authenticator owner2) {
    owner = owner2;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    try {
      // A missing window or one that is not a JDialog throws here and ends in the catch below.
      JDialog dialog = (JDialog) LogUtil.findParentWindow(owner.closeButton.getParent());
      dialog.dispose();
    } catch (Exception ex) {
      String stackTrace = LogUtil.stackTraceToString(ex);
      owner.mainFrame.logError("Exception in No click () in change key after 30 days event Error -" + ex.getMessage()+ "Stacktrace " + stackTrace);
    }
  }

}
