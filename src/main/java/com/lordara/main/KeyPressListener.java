/*
 * Forwards the character of each key press to LogUtil.searchTableByChar on the object table. Typed
 * and released events are ignored.
 */
package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import com.lordara.util.LogUtil;

final class KeyPressListener implements KeyListener {

	private MainController explorer;

	KeyPressListener(MainController explorer) {
		this.explorer = explorer;
	}

	public final void keyTyped(KeyEvent e) {
	}

	public final void keyPressed(KeyEvent e) {
		char ch = e.getKeyChar();
		LogUtil.searchTableByChar(ch,explorer.objectTable);
	}

	public final void keyReleased(KeyEvent e) {
	}

}
