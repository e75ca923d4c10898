/*
 * Enables the add button only while the ignore field holds non-blank text, checked on each
 * input-method text change; caret moves are ignored.
 */
package com.lordara.main;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

final class IgnoreCaseInputListener implements InputMethodListener {
	private ImportDetailsPanel owner;

	IgnoreCaseInputListener(ImportDetailsPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void inputMethodTextChanged(InputMethodEvent arg0) {
		// Spaces alone count as empty.
		if (owner.ignoreField.getText().trim().equalsIgnoreCase("")) {
			owner.addButton.setEnabled(false);
		} else {
			owner.addButton.setEnabled(true);

		}
	}

	@Override
	public final void caretPositionChanged(InputMethodEvent arg0) {
	}
}
