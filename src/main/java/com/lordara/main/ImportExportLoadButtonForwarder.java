/*
 * Passes each action event to ImportExportPanel.loadButtonActionPerformed, together with the panel
 * this listener was built for.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportExportLoadButtonForwarder implements ActionListener {
	private ImportExportPanel owner;
	
	ImportExportLoadButtonForwarder(ImportExportPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Sends the button's action events to the owner's listBucketPartButtonMouseClicked.
	 */
	public final void actionPerformed(ActionEvent evt) {
		// The handler is static, so the owner is passed in explicitly.
		ImportExportPanel.loadButtonActionPerformed(owner, evt);
	}
}
