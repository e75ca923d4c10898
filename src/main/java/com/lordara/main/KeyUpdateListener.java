/*
 * Refreshes the panel's error URL on each key press, typing and release, so one character
 * keystroke triggers the update up to three times.
 */
package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class KeyUpdateListener implements KeyListener {
	
	private WebsitePanel panel;
	
	KeyUpdateListener(WebsitePanel websitePanel){
		panel = websitePanel;
	}

	@Override
	public final void keyTyped(KeyEvent e) {
		panel.updateErrorUrl();
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		panel.updateErrorUrl();
	}

	@Override
	public final void keyReleased(KeyEvent e) {
		panel.updateErrorUrl();
	}
}
