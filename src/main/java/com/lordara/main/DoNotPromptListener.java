/*
 * Records the user's do-not-prompt choice in the XML config file. On each checkbox state change it
 * loads the file and sets /root/LatestVersion to one of two values: the version cut from the
 * panel's message when the box is selected, or empty text when not. The node is created under root
 * if it is missing, and the file is saved back.
 */
package com.lordara.main;

import java.io.File;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

final class DoNotPromptListener implements ChangeListener {

  private LatestVersionPanel panel;

  DoNotPromptListener(LatestVersionPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void stateChanged(ChangeEvent evt) {
    panel.statusLog.setStatus("Update Latest Version in the Config:");
    try {
      XmlDocument xmld = new XmlDocument( new File(AppConfigBase.lordaRaConfigFile));
      Document doc = xmld.getDocument();
      Node lpnode = xmld.findNode("/root/LatestVersion");
      if (panel.doNotPromptCheckBox.isSelected() == true) {
        String ver = panel.messageLabel.getText().trim();
        if (ver != null) {
          // Keeps the 13 characters at offsets 18 through 30 past the first capital L. With no L,
          // indexOf gives -1 and the cut covers 17 through 29. Text that is too short throws; the
          // error is logged and nothing is saved.
          int lIndex = ver.indexOf("L");
          ver = ver.substring(lIndex + 18, lIndex + 31);
        }
        if (lpnode == null) {
          xmld.appendChildByXPath("root", "LatestVersion", ver);
        } else {
          if (doc != null) {
            XmlDocument.setNodeText(doc, lpnode, ver);
          }
        }
      } else {
        if (lpnode == null) {
          xmld.appendChildByXPath("root", "LatestVersion", "");
        } else {
          if (doc != null) {
            XmlDocument.setNodeText(doc, lpnode, "");
          }
        }
      }
      LogUtil.saveDocument(doc, AppConfigBase.lordaRaConfigFile);
    } catch (Exception ex) {
      panel.statusLog.removeEntry("Exception while setting Latest Version in the Config: " + ex.getMessage());
    }
  }
}
