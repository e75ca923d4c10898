/*
 * Passes each action event to ImportExportPanel.bucketComboActionPerformed, together with the
 * panel this listener was built for.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportExportBucketComboForwarder implements ActionListener {
	private ImportExportPanel owner;
	
	ImportExportBucketComboForwarder(ImportExportPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Sends the button's action events to or111ButtonMouseClicked.
	 */
	public final void actionPerformed(ActionEvent evt) {
		// The handler is static, so the owner is passed in explicitly.
		ImportExportPanel.bucketComboActionPerformed(owner, evt);
	}
}
