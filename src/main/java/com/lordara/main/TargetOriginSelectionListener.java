/*
 * Mirrors a bucket choice in the behavior domain combo into the target origin id combo, looking
 * the id up in the panel's bucket-to-id table.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TargetOriginSelectionListener implements ActionListener {
  private CloudFrontDistributionPanel dialog;

  TargetOriginSelectionListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    String bucket = (String) dialog.behaviorDomainCombo.getSelectedItem();
    if (bucket == null || dialog.originIdsByBucket.isEmpty())
      return;
    String originId = (String) dialog.originIdsByBucket.get(bucket);
    // A bucket with no mapped id selects the empty string in the id combo.
    if (originId == null)
      originId = "";
    dialog.targetOriginIdCombo.setSelectedItem(originId);
  }

}
