package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the auto-restore check box events of the advanced preference panel to its
 * autoRestoreCheckBoxActionPerformed handler.
 */
final class AutoRestoreCheckBoxListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	AutoRestoreCheckBoxListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.autoRestoreCheckBoxActionPerformed(event);
	}
}
