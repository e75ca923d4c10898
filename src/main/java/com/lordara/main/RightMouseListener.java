package com.lordara.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Pointing at or pressing on the right tree table makes the right side the one whose selection the
 * other views follow: the panel's loaded flag is what RightTreeSelectionListener checks before it
 * copies the right selection to the left tree and the status table.
 */
final class RightMouseListener extends MouseAdapter {
	private ComparisonPanel owner;

	RightMouseListener(ComparisonPanel owner) {
		this.owner = owner;
	}

	/**
	 * Entering comes before the press that changes the selection, so the first click on this side
	 * is already followed by the other views.
	 */
	@Override
	public final void mouseEntered(MouseEvent e) {
		owner.loaded = false;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		owner.loaded = false;
	}
}
