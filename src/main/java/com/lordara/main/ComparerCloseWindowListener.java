/*
 * Ties an action source to the comparer panel given at construction. Each ActionEvent is handed on
 * unchanged, and the listener holds no other state.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes action events to the owner's closeWindowMouseClicked method.
 */
final class ComparerCloseWindowListener implements ActionListener {
	private ComparerPanel owner;
	
	ComparerCloseWindowListener(ComparerPanel owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent event) {
		owner.closeWindowMouseClicked(event);
	}
}
