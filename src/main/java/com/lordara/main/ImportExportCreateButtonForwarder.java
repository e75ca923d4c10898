/*
 * Passes each action event to ImportExportPanel.createButtonActionPerformed, together with the
 * panel this listener was built for.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportExportCreateButtonForwarder implements ActionListener {
	private ImportExportPanel owner;
	
	ImportExportCreateButtonForwarder(ImportExportPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Sends the button's action events to importButtonMouseClicked.
	 */
	public final void actionPerformed(ActionEvent evt) {
		// The handler is static, so the owner is passed in explicitly.
		ImportExportPanel.createButtonActionPerformed(owner, evt);
	}
}
