/*
 * Handles the Cancel button of MfaDetailsPanel. It marks the panel unconfirmed and disposes the
 * enclosing dialog, which lets the blocked modal show() return. Any failure is logged through the
 * panel's statusLog.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CancelListener implements ActionListener {

  private MfaDetailsPanel   panel;

  CancelListener(MfaDetailsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    JDialog dialog;
    try {
      dialog = (JDialog) LogUtil.findParentWindow(panel.cancelButton.getParent());
      // Close the dialog and return
      panel.confirmed = false;
      dialog.dispose();
    } catch (Exception e) {
      panel.statusLog.removeEntry("Exception caught while click on cancel " + e.toString());
    }
  }
}
