/*
 * Passes each action event to ImportExportPanel.okButtonActionPerformed, together with the panel
 * this listener was built for.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportExportEditOkButtonListener implements ActionListener {
	private ImportExportPanel owner;

	ImportExportEditOkButtonListener(ImportExportPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Sends the button's action events to usPartButtonMouseClicked.
	 */
	public final void actionPerformed(ActionEvent evt) {
		// The handler is static, so the owner is passed in explicitly.
		ImportExportPanel.okButtonActionPerformed(owner, evt);
	}
}
