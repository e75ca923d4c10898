/*
 * Saves the panel's current path text to the configuration file, then closes the panel by
 * triggering its Cancel button.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigOkListener implements ActionListener {
	private ImportExportConfigPanel panel;

	ConfigOkListener(ImportExportConfigPanel direxportpane) {
		panel = direxportpane;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		ImportExportConfigPanel.saveConfigPath(panel.pathField.getText());
		// doClick runs the Cancel listener, which disposes the dialog; it runs even when the save
		// failed and showed an error.
		panel.cancelButton.doClick();
	}
}
