package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the parallel-threads help link events of the advanced preference panel to its
 * parallelHelpActionPerformed handler.
 */
final class ParallelHelpListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	ParallelHelpListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.parallelHelpActionPerformed(event);
	}
}
