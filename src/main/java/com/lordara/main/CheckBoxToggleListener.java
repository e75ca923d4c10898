package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ticking or clearing the check box of one row means the list is no longer wholly selected or
 * wholly unselected, so the generator's "Select None" or "Select All" boxes are cleared to match.
 */
final class CheckBoxToggleListener implements ActionListener {
	private UrlPanel owner;

	CheckBoxToggleListener(UrlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (owner.selectCheckBox.isSelected()) {
			owner.loadState.uncheckNoneBoxes();
		} else {
			owner.loadState.uncheckSelectAllBoxes();
		}
	}
}
