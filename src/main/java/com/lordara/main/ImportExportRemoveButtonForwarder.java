/*
 * Passes each action event to ImportExportPanel.removeButtonActionPerformed, together with the
 * panel this listener was built for.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportExportRemoveButtonForwarder implements ActionListener {
	private ImportExportPanel owner;

	ImportExportRemoveButtonForwarder(ImportExportPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Sends the button's action events to usCustomButtonMouseClicked.
	 */
	public final void actionPerformed(ActionEvent evt) {
		// The handler is static, so the owner is passed in explicitly.
		ImportExportPanel.removeButtonActionPerformed(owner, evt);
	}
}
