package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*This Class forwards action events to ImportExportPanel
 * @see ImportExportPanel
 */
final class ExportJobActionListener implements ActionListener {
	private ImportExportPanel owner;

	ExportJobActionListener(ImportExportPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Nothing is caught here, so anything thrown by ImportExportPanel reaches whoever fired
		// the event.
		ImportExportPanel.previousButtonActionPerformed(owner, arg0);
	}
}
