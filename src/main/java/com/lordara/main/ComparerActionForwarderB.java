package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the owner's copyDown method.
 */
final class ComparerActionForwarderB implements ActionListener {
	private ComparerPanel owner;
	
	ComparerActionForwarderB(ComparerPanel owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent event) {
		owner.copyDown(event);
	}
}
