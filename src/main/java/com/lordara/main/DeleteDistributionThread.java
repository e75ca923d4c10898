/*
 * Deletes the panel's distribution by id on a background thread, using the S3 service's access and
 * secret keys, and picks the streaming or regular delete by useNewApi. On success it closes
 * advancedHolder's dialog when there is one, else the panel's dialog, and empties the shared
 * settings map. On failure the dialog stays open.
 */
package com.lordara.main;

/**
 * Thread to delete a distribution
 * 
 */
final class DeleteDistributionThread extends Thread {

	private DeleteDistributionListener listener;

	DeleteDistributionThread(DeleteDistributionListener origin) {
		listener = origin;
	}

	public final void run() {
		String key = listener.panel.s3Service.a().getAccessKey();
		String secretKey = listener.panel.s3Service.a().getSecretKey();
		AwsDistribution dist = new AwsDistribution(listener.panel.logger, key,
				secretKey);
		dist.setController(listener.panel.controller);
		boolean isDistributionDeleted = false;
		if (listener.panel.useNewApi) {
			isDistributionDeleted = dist
					.deleteStreamingDistribution(listener.panel.distributionId);
		} else {
			isDistributionDeleted = dist
					.deleteDistribution(listener.panel.distributionId);
		}

		if (isDistributionDeleted) {
			if (listener.panel.advancedHolder != null)
				listener.panel.advancedHolder.distributionDialog.dispose();
			else
				listener.panel.dialog.dispose();
			listener.panel.settings.clear();
		}
	}
}
