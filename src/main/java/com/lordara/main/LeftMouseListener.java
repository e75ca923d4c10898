package com.lordara.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Pointing at or pressing on the left tree table makes the left side the one whose selection the
 * other views follow: the panel's loaded flag is what LeftTreeSelectionListener checks before it
 * copies the left selection to the right tree and the status table.
 */
final class LeftMouseListener extends MouseAdapter {
	private ComparisonPanel owner;

	LeftMouseListener(ComparisonPanel owner) {
		this.owner = owner;
	}

	/**
	 * Entering comes before the press that changes the selection, so the first click on this side
	 * is already followed by the other views.
	 */
	@Override
	public final void mouseEntered(MouseEvent e) {
		owner.loaded = true;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		owner.loaded = true;
	}
}
