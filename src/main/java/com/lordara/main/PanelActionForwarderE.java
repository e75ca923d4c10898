package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionForwarderE implements ActionListener {
	private ImportExportPanel owner;
	
	PanelActionForwarderE(ImportExportPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Sends the button's action events to or112ButtonMouseClicked.
	 */
	public final void actionPerformed(ActionEvent evt) {
		ImportExportPanel.addButtonActionPerformed(owner, evt);
	}
}
