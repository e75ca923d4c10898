/*
 * Forwards each Reset click to the panel's resetPath, which only rewrites the path field and saves
 * nothing.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigResetListener implements ActionListener {
	private ImportExportConfigPanel panel;

	ConfigResetListener(ImportExportConfigPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		this.panel.resetPath();
	}
}
