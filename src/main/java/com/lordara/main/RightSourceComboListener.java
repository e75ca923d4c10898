package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lists the right source chosen in the comparer's right source combo.
 */
final class RightSourceComboListener implements ActionListener {
	private ComparerPanel owner;

	RightSourceComboListener(ComparerPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		ComparerPanel.onRightListAction(owner, event);
	}
}
