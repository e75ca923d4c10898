/*
 * Bridges an action source to a ComparerPanel handler named for mouse clicks, with the panel fixed
 * at construction.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the owner's syncWindowMouseClicked method.
 */
final class ComparerSyncWindowListener implements ActionListener {
	private ComparerPanel owner;
	
	ComparerSyncWindowListener(ComparerPanel owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent event) {
		// The event is passed through unchanged, so the handler sees the original source.
		owner.syncWindowMouseClicked(event);
	}
}
