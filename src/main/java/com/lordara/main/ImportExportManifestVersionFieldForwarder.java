/*
 * Passes each action event, such as Enter in a text field, to
 * ImportExportPanel.manifestVersionFieldActionPerformed with this listener's panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportExportManifestVersionFieldForwarder implements ActionListener {
	private ImportExportPanel owner;

	ImportExportManifestVersionFieldForwarder(ImportExportPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Sends the button's action events to the owner's manifestCreateOptionButtonMouseClicked.
	 */
	public final void actionPerformed(ActionEvent evt) {
		// The handler is static, so the owner is passed in explicitly.
		ImportExportPanel.manifestVersionFieldActionPerformed(owner, evt);	
	}
}
