package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionForwarderB implements ActionListener {
	private ImportExportPanel owner;

	PanelActionForwarderB(ImportExportPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Sends the button's action events to the owner's manifestCreateOptionButtonMouseClicked.
	 */
	public final void actionPerformed(ActionEvent evt) {
		ImportExportPanel.manifestVersionFieldActionPerformed(owner, evt);	
	}
}
