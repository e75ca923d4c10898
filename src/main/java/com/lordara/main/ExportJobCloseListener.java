package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*This Class forwards action events to ImportExportPanel
 * @see ImportExportPanel
 */
final class ExportJobCloseListener implements ActionListener {
	private ImportExportPanel owner;

	ExportJobCloseListener(ImportExportPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// All closing behaviour lives in the panel; exceptions from it are not caught at this
		// level.
		ImportExportPanel.cancelButtonActionPerformed(owner, arg0);
	}
}
