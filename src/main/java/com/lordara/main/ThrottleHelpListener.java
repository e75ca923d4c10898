package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the throttle help link events of the advanced preference panel to its
 * throttleHelpActionPerformed handler.
 */
final class ThrottleHelpListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	ThrottleHelpListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.throttleHelpActionPerformed(event);
	}
}
