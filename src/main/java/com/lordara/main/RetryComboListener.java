package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the retry combo box events of the advanced preference panel to its
 * retryComboActionPerformed handler.
 */
final class RetryComboListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	RetryComboListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.retryComboActionPerformed(event);
	}
}
