package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button events of the advanced preference panel to its
 * okButtonActionPerformed handler.
 */
final class QueueOkListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	QueueOkListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.okButtonActionPerformed(event);
	}
}
