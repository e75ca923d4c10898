package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the copy-to-temp combo box events of the advanced preference panel to its
 * copyToTempComboActionPerformed handler.
 */
final class CopyToTempComboListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	CopyToTempComboListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.copyToTempComboActionPerformed(event);
	}
}
