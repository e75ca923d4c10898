package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the help link events of the advanced preference panel to its
 * helpLinkActionPerformed handler.
 */
final class QueueHelpLinkListener implements ActionListener {
	private AdvancedPreferencePanel panel;

	QueueHelpLinkListener(AdvancedPreferencePanel parent) {
		this.panel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		panel.helpLinkActionPerformed(event);
	}
}
