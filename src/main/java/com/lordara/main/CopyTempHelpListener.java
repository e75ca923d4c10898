package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the copy-to-temp help link events of the advanced preference panel to its
 * copyTempHelpActionPerformed handler.
 */
final class CopyTempHelpListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	CopyTempHelpListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.copyTempHelpActionPerformed(event);
	}
}
