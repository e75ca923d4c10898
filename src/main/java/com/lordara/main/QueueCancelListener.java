package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Cancel button events of the advanced preference panel to its
 * cancelButtonActionPerformed handler.
 */
final class QueueCancelListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	QueueCancelListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.cancelButtonActionPerformed(event);
	}
}
