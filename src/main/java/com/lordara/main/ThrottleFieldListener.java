package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the throttle-field events of the advanced preference panel to its
 * throttleFieldActionPerformed handler.
 */
final class ThrottleFieldListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	ThrottleFieldListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.throttleFieldActionPerformed(event);
	}
}
