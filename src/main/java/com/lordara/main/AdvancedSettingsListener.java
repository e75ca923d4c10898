/*
 * Opens a fixed-size modal dialog holding a new OriginAccessIdentityPanel, wired to the
 * distribution panel's logger, S3 service, controller and settings object. The create and update
 * threads later read that settings object for the private-content keys. The new panel is stored in
 * advancedDetails, replacing any earlier one.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

/**
 * Set advanced settings for created distribution
 * 
 */
final class AdvancedSettingsListener implements ActionListener {
	private DistributionPanel panel;

	AdvancedSettingsListener(DistributionPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {

		try {
			JDialog dialog = null;

			// The parent window is cast to JDialog, so a different window type throws, and the
			// exception is only logged below.
			JDialog owner = (JDialog) LogUtil
					.findParentWindow(panel.advancedButton.getParent());

			dialog = new JDialog(owner, "Advanced");

			panel.advancedDetails = new OriginAccessIdentityPanel(
					panel.settings);

			panel.advancedDetails.setServices(panel.logger, panel.s3Service);
			panel.advancedDetails.setStatusDisplay(panel.controller);
			if (panel.distributionTypeCombo.getSelectedItem().toString()
					.equalsIgnoreCase("Private"))
				panel.advancedDetails.setPrivateContentSelected(true);

			dialog.add(panel.advancedDetails);
			dialog.setMaximumSize(new Dimension(610, 510));
			dialog.setMinimumSize(new Dimension(610, 510));
			dialog.setPreferredSize(new Dimension(610, 510));
			LogUtil.bindEscapeKey(panel.advancedDetails);

			dialog.pack();
			// Modality is set before show, so show blocks until the dialog closes.
			dialog.setModal(true);
			dialog.setLocationRelativeTo(owner);
			dialog.show();

		} catch (Exception ex) {
			panel.logger
					.logError("Exception in showing Advanced Panel for manage distribution :"
							+ ex.toString());
		}

	}

}
