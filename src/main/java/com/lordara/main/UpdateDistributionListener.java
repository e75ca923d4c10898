package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * To update or enable or disable distribution
 * 
 */
final class UpdateDistributionListener implements ActionListener {
	final DistributionPanel panel;

	UpdateDistributionListener(DistributionPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			// if we've been unable to connect to S3, bail out now
			Boolean isConnected = panel.logger.isConnected();
			if (!isConnected) {
				panel.controller
						.showMessage("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
								false);
				return;
			}

			// with the new API the origin access identity field is cleared
			// and disabled
			if (panel.useNewApi) {
				panel.oaiPanel.originAccessIdentityField.setText("");
				panel.oaiPanel.originAccessIdentityField.setEnabled(false);
			}

			panel.logger
					.logDebug(" OperationOnDistribution: Click on Update distribution");
			// Updating runs off the event thread; exceptions thrown here are logged.
			UpdateDistributionThread obj = new UpdateDistributionThread(this);
			obj.start();
			panel.logger.logDebug(" Exit From Update distribution Event");
		} catch (Exception ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			panel.logger
					.logError("Exception in Action event Update Distribution"
							+ ex.getMessage() + "Stacktrace " + stacktrace);
		}
	}
}
