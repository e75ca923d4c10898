package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

/**
 * "Change Now" of the dialog that reminds of a secret key saved 30 days ago: closes the dialog and
 * opens the documentation on changing the secret key.
 */
final class TrialKeyYesListener implements ActionListener {
  private S3Authenticator owner;

  TrialKeyYesListener(S3Authenticator owner2) {
    owner = owner2;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    try {
      JDialog dialog = (JDialog) LogUtil.findParentWindow(owner.changeNowButton.getParent());
      dialog.dispose();
      owner.openChangeKeyHelp();
    } catch (Exception ex) {
      String stackTrace = LogUtil.stackTraceToString(ex);
      owner.mainFrame.logError("Exception in Change Now click in change key after 30 days event Error -" + ex.getMessage()+ "Stacktrace " + stackTrace);
    }
  }

}
