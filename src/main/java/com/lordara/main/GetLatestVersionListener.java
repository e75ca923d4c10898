/*
 * Opens the vendor download page in the default browser when Get latest version is pressed. A
 * failure to launch is reported through the panel's statusLog.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.centerkey.utils.BareBonesBrowserLaunch;

final class GetLatestVersionListener implements ActionListener {

  private LatestVersionPanel panel;

  GetLatestVersionListener(LatestVersionPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    try {
      BareBonesBrowserLaunch.openURL("http://www.vendor.example/download.html");
    } catch (Exception ex) {
      panel.statusLog.removeEntry("Exception while opening download page for latest version download: " + ex.getMessage());
    }
  }
}
