package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the owner's syncWindowMouseClicked method.
 */
final class ComparerActionForwarderC implements ActionListener {
	private ComparerPanel owner;
	
	ComparerActionForwarderC(ComparerPanel owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent event) {
		owner.syncWindowMouseClicked(event);
	}
}
