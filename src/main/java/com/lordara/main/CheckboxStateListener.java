/*
 * Enables the logging bucket, prefix and cookie inputs of the panel exactly when its logging
 * checkbox is selected, on every change event.
 */
package com.lordara.main;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class CheckboxStateListener implements ChangeListener {
  private CloudFrontDistributionPanel dialog;

  CheckboxStateListener(
      CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void stateChanged(ChangeEvent e) {

    // Read from the checkbox, not the event, so any change event re-syncs all three fields.
    Boolean loggingEnabled = dialog.enableLoggingCheck.isSelected();

    dialog.loggingBucketCombo.setEnabled(loggingEnabled.booleanValue());
    dialog.loggingPrefixField.setEnabled(loggingEnabled.booleanValue());
    dialog.includeCookiesCheck.setEnabled(loggingEnabled.booleanValue());
  }

}
