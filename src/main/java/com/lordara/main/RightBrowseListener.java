package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user pick the comparer's right source directory.
 */
final class RightBrowseListener implements ActionListener {
	private ComparerPanel owner;

	RightBrowseListener(ComparerPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		ComparerPanel.onRightBrowse(owner, event);
	}
}
