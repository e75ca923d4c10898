/*
 * Handles the create button. It stops early with a message when S3 is unreachable or no origin is
 * selected. Otherwise it starts CreateDistributionThread, which reads the panel through this
 * listener's panel field, so the network call runs off the event thread and actionPerformed
 * returns at once.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * To create a distribution
 * 
 */
final class CreateDistributionListener implements ActionListener {

	final DistributionPanel panel;

	CreateDistributionListener(DistributionPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			panel.logger
					.logDebug(" OperationOnDistribution: Click on create distribution");

			// if we've been unable to connect to S3, bail out now
			Boolean isConnected = panel.logger.isConnected();
			if (!isConnected) {
				panel.controller
						.showMessage("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
								false);
				return;
			}

			panel.logger.showStatus("Creating distribution.", 0);

			// A null selection is reported on the status line. The thread depends on this check,
			// since it calls toString on the selected origin.
			if (panel.originCombo.getSelectedItem() == null) {
				panel.logger.showStatus("Bucket name should not be left blank.", 0);
				return;

			}

			CreateDistributionThread obj = new CreateDistributionThread(this);
			obj.start();
			panel.logger.logDebug("Exit from create distribution event");
		} catch (Exception ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			panel.logger
					.logError("Exception in Action event create Distribution"
							+ ex.getMessage() + "Stacktrace " + stacktrace);
		}

	}

}
