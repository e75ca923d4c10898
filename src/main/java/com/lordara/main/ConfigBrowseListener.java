/*
 * Forwards each Browse click to the panel's browsePath, which opens a directory chooser and may
 * update the path field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigBrowseListener implements ActionListener {

	private ImportExportConfigPanel panel;
	ConfigBrowseListener(ImportExportConfigPanel panel1) {
		panel = panel1;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		panel.browsePath();
	}
}
