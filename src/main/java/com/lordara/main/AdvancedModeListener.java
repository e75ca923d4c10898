/*
 * Sets the shared panel's download flag when its action fires. The next, previous and tab-change
 * listeners read that flag to choose the download tab sequence.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AdvancedModeListener implements ActionListener {
	/**
	 * Reference to the current {@link CloudFrontDistributionPanel} instance.
	 */
	private CloudFrontDistributionPanel dialog;

	AdvancedModeListener(CloudFrontDistributionPanel dialog) {
		this.dialog = dialog;
	}

	@Override 
	public final void actionPerformed(final ActionEvent pEvent) {
		dialog.downloadMode = true;
	}
}
