package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the threads-field events of the advanced preference panel to its
 * threadsFieldActionPerformed handler.
 */
final class ThreadsFieldListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	ThreadsFieldListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.threadsFieldActionPerformed(event);
	}
}
