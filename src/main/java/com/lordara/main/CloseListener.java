/*
 * Closes the latest-version dialog when OK is pressed. It logs the click, finds the window that
 * encloses the panel's OK button and disposes it, and logs any failure, such as that window not
 * being a JDialog.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CloseListener implements ActionListener {

  private LatestVersionPanel   panel;

  CloseListener(LatestVersionPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    panel.statusLog.setStatus("Click on close button of Latest Version panel.");
    JDialog latestVersionPanelForm;
    try {
      latestVersionPanelForm = (JDialog) LogUtil.findParentWindow((Container) panel.okButton);
      latestVersionPanelForm.dispose();
    } catch (Exception ex) {
      panel.statusLog.setStatus(" Exception caught while disposing Verify User dialog form - " + ex.getMessage());
    }
  }
}
