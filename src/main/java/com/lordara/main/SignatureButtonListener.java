/*
 * Action listener holding a panel reference whose click handler takes no action; saving is done by
 * SaveSignatureListener.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;

final class SignatureButtonListener implements java.awt.event.ActionListener {

	private JobStatisticsPanel panel;

	SignatureButtonListener(JobStatisticsPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {

	}
}
