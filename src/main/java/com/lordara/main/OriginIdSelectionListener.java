/*
 * When an origin id is picked, finds the bucket mapped to that id in the panel's bucket-to-id
 * table and selects that bucket in the behavior domain combo.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

final class OriginIdSelectionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  OriginIdSelectionListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    try {
      String originId = (String) dialog.targetOriginIdCombo.getSelectedItem();
      // Nothing to match when no id is selected or the table is empty.
      if (originId == null || dialog.originIdsByBucket.isEmpty())
        return;
      Enumeration keys = dialog.originIdsByBucket.keys();
      // Linear, case-insensitive search; the first match in enumeration order wins, so an id
      // mapped from several buckets selects whichever comes first.
      while (keys.hasMoreElements()) {
        String bucketName = (String) keys.nextElement();
        String originId2 = (String) dialog.originIdsByBucket.get(bucketName);
        if (originId2.equalsIgnoreCase(originId)) {
          dialog.behaviorDomainCombo.setSelectedItem(bucketName);
          break;
        }
      }
    } catch (Exception ex) {
      // Errors, such as a null id stored in the table, are only logged.
      dialog.controller.logError("Exception caught getting values from target origin id. " + ex.toString());
    }
  }

}
