/*
 * Enables the remove button of the ignore list on every selection change, including changes that
 * leave nothing selected.
 */
package com.lordara.main;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class IgnoreSelectionListener implements ListSelectionListener {
	private ImportDetailsPanel owner;

	IgnoreSelectionListener(ImportDetailsPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void valueChanged(ListSelectionEvent arg0) {
		owner.removeButton.setEnabled(true);
	}
}
