package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user pick the comparer's left source directory.
 */
final class LeftBrowseListener implements ActionListener {
	private ComparerPanel owner;

	LeftBrowseListener(ComparerPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		ComparerPanel.onLeftBrowse(owner, event);
	}
}
