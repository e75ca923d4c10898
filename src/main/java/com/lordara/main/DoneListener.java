/*
 * Handles the Done button of MfaDetailsPanel. It requires both fields to be non-blank, then stores
 * the trimmed values and confirmed=true on the panel and disposes the dialog, so the caller can
 * read the results after show() returns.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class DoneListener implements ActionListener {

  private MfaDetailsPanel   panel;

  DoneListener(MfaDetailsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    JDialog dialog;
    try {
      // Whitespace-only input counts as empty. The message box uses panel.owner as its parent, and
      // the dialog stays open for correction.
      if (panel.serialField.getText().trim().equalsIgnoreCase("")) {
        JOptionPane.showMessageDialog(panel.owner, "Enter Serial Number");
        return;
      }
      if (panel.authCodeField.getText().trim().equalsIgnoreCase("")) {
        JOptionPane.showMessageDialog(panel.owner, "Enter Authentication Code");
        return;
      }
      dialog = (JDialog) LogUtil.findParentWindow(panel.doneButton.getParent());
      // Close the dialog and return
      panel.confirmed = true;
      panel.authenticationCode = panel.authCodeField.getText().trim();
      panel.serialNumber = panel.serialField.getText().trim();
      dialog.dispose();
    } catch (Exception e) {
      panel.statusLog.removeEntry("Exception caught while click on done " + e.toString());
    }
  }
}
