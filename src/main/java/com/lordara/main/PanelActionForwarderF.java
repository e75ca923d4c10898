package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionForwarderF implements ActionListener {
	private ImportExportPanel owner;

	PanelActionForwarderF(ImportExportPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Sends the button's action events to usCustomButtonMouseClicked.
	 */
	public final void actionPerformed(ActionEvent evt) {
		ImportExportPanel.removeButtonActionPerformed(owner, evt);
	}
}
