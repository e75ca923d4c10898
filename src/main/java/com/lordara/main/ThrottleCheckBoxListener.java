package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the throttle check box events of the advanced preference panel to its
 * throttleCheckBoxActionPerformed handler.
 */
final class ThrottleCheckBoxListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	ThrottleCheckBoxListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.throttleCheckBoxActionPerformed(event);
	}
}
