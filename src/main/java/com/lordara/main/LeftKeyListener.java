/*
 * Jumps to a row in the left table that matches each pressed key character; key releases and typed
 * keys are ignored.
 */
package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import com.lordara.util.LogUtil;

final class LeftKeyListener implements KeyListener {
	private BrowserPanel frame;

	LeftKeyListener(BrowserPanel browserPanel) {
		this.frame = browserPanel;
	}

	public void keyPressed(KeyEvent e) {
		// With a listing pending, the whole table is searched; otherwise only column index 8 is
		// searched.
		if (frame.leftListingPending) {
			LogUtil.searchTableByChar(e.getKeyChar(), this.frame.leftTable);
		} else {
			LogUtil.searchTableByCharInColumn(e.getKeyChar(), this.frame.leftTable, 8, false);
		}
	}

	public void keyReleased(KeyEvent keyevent) {
	}

	public void keyTyped(KeyEvent keyevent) {
	}
}
