/*
 * Action listener holding a panel reference whose click handler takes no action; previews come
 * from ShowManifestListener.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;

final class ManifestButtonListener implements java.awt.event.ActionListener {

	private JobStatisticsPanel panel;

	ManifestButtonListener(JobStatisticsPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {

	}
}
