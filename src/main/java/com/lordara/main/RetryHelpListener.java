package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the retry help link events of the advanced preference panel to its
 * retryHelpActionPerformed handler.
 */
final class RetryHelpListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	RetryHelpListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.retryHelpActionPerformed(event);
	}
}
