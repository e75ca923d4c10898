/*
 * Enables the add button on each typed key while the ignore field holds non-blank text, and
 * disables it otherwise.
 */
package com.lordara.main;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class IgnoreCaseKeyListener extends KeyAdapter {
	private ImportDetailsPanel owner;

	IgnoreCaseKeyListener(ImportDetailsPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void keyTyped(KeyEvent arg0) {
		if (owner.ignoreField.getText().trim().equalsIgnoreCase("")) {
			owner.addButton.setEnabled(false);
		} else {
			owner.addButton.setEnabled(true);

		}
	}
}
