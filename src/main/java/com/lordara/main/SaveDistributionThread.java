/*
 * Saves on a background thread: builds an AwsDistribution client from the panel's credentials,
 * then deletes, creates or updates the distribution from values stored on the panel, and closes
 * the distribution dialog only when that call reports success.
 */
package com.lordara.main;

final class SaveDistributionThread extends Thread {

  private boolean succeeded = false;
  private CloudFrontDistributionPanel dialog;

  SaveDistributionThread(CloudFrontDistributionPanel cloudFrontDistributionPanel) {
    dialog = cloudFrontDistributionPanel;
  }

  @Override
  public final void run() {
    String accessKeyId = dialog.awsCredentials.getCredentials().getAccessKey();
    String secretAccessKey = dialog.awsCredentials.getCredentials().getSecretKey();
    AwsDistribution awsDistribution = new AwsDistribution(dialog.controller,accessKeyId, secretAccessKey);
    awsDistribution.setController(dialog.explorerHelper);
    // Delete is chosen by the finish button's label in any case; otherwise a null distributionId
    // means create and any other id means update.
    if (dialog.finishButton.getText().equalsIgnoreCase("delete")) {
      succeeded = awsDistribution.deleteDistribution(dialog.distributionId);
    } else {
      Boolean enabled = dialog.enableDistributionCheck.isSelected();
      if (dialog.distributionId == null) {
        succeeded = awsDistribution.createDistributionWithOrigins(dialog.origins,
            dialog.cnames,
            dialog.commentArea.getText().trim(),
            enabled.booleanValue(),
            dialog.loggingConfig,
            false,
            null,
            null,
            dialog.defaultRootObject,
            null,
            dialog.defaultBehaviorIndex,
            dialog.cacheBehaviors,
            dialog.priceClass
        );
      } else {
        succeeded = awsDistribution.updateDistribution(dialog.distributionId,
            dialog.cnames,
            dialog.commentArea.getText().trim(),
            enabled,
            dialog.defaultRootObject,
            dialog.loggingConfig,
            dialog.origins,
            dialog.defaultBehaviorIndex,
            dialog.cacheBehaviors,
            dialog.priceClass);
      }
    }
    // On failure this thread leaves the dialog open; dispose, when reached, runs on this worker
    // thread rather than the event dispatch thread.
    if (succeeded)
      dialog.distributionDialog.dispose();
  }

}
