/*
 * Handles Cancel in the third-party bucket dialog: it closes the enclosing dialog, found from the
 * cancel button's parent, and then reports the cancellation through the panel's messenger. Because
 * disposal comes first, a failure there skips the message, and the exception is logged with its
 * stack trace instead.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CancelBucketListener
    implements ActionListener {
    private ThirdPartyBucketPanel panel;
    CancelBucketListener(ThirdPartyBucketPanel panel0) {
      panel = panel0;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
      try {
        ( (JDialog)LogUtil.findParentWindow(panel.cancelButton.
            getParent())).dispose();
        panel.messenger.
            setIntValue("Remove Third Party bucket operation has been cancelled.",
                           0);
      }
      catch (Exception e0) {
        String stackTrace = LogUtil.stackTraceToString(e0);
        panel.messenger.removeEntry(
            "EditThirdPartyBucketUI Class :Exception in initComponents() Event- btnCancel" +
            e0.getMessage() + "Stacktrace " + stackTrace);

      }
    }
  }
