package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*This Class forwards action events to ImportExportPanel
 * @see ImportExportPanel
 */
final class ExportJobRefreshListener implements ActionListener {
	private ImportExportPanel owner;

	ExportJobRefreshListener(ImportExportPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// The event is passed on unchanged; a null owner would throw NullPointerException on every
		// press.
		ImportExportPanel.nextButtonActionPerformed(owner, arg0);
	}
}
