/*
 * Handles the delete button. It refuses while S3 is unreachable, while the distribution is still
 * enabled, or while its status reads InProgress. Otherwise it starts DeleteDistributionThread to
 * do the removal off the event thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

/**
 * To Delete a distribution
 * 
 */
final class DeleteDistributionListener implements ActionListener {

	final DistributionPanel panel;

	DeleteDistributionListener(DistributionPanel panel) {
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

			panel.logger
					.logDebug(" OperationOnDistribution: Click on Delete distribution");
			// An enabled distribution has to be disabled before deleting
			if (panel.enableCheckBox.isSelected()) {
				panel.enableCheckBox.setEnabled(true);
				JOptionPane
						.showMessageDialog(panel.dialog,
								"Distribution needs to be disabled. It can be disabled by un-checking 'Enable Distribution' option.");
				// Besides the warning, the delete button is hidden and no request is made.
				panel.deleteButton.setVisible(false);
				return;
			}
			// The status text is trimmed and compared case-insensitively. An in-progress
			// distribution closes the dialog instead of sending a delete.
			if (panel.statusField.getText().trim()
					.equalsIgnoreCase("InProgress")) {
				JOptionPane
						.showMessageDialog(panel.dialog,
								"Distribution status is in progress. Try again later");

				panel.dialog.dispose();
				return;
			}

			DeleteDistributionThread obj = new DeleteDistributionThread(this);
			obj.start();
			panel.logger.logDebug(" Exit From Delete distribution Event");
		} catch (Exception ex) {
			// Any runtime failure in these checks is logged with its stack trace rather than
			// thrown.
			String stacktrace = LogUtil.stackTraceToString(ex);
			panel.logger
					.logError("Exception in Action event Delete Distribution"
							+ ex.getMessage() + "Stacktrace " + stacktrace);
		}
	}

}
