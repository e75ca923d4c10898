/*
 * Forwards every action event of the button to the static
 * ImportExportPanel.addButtonActionPerformed with the owning panel, and keeps no state of its own.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportExportAddButtonForwarder implements ActionListener {
	private ImportExportPanel owner;
	
	ImportExportAddButtonForwarder(ImportExportPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Sends the button's action events to or112ButtonMouseClicked.
	 */
	public final void actionPerformed(ActionEvent evt) {
		ImportExportPanel.addButtonActionPerformed(owner, evt);
	}
}
