/*
 * Key listener that treats a press of Enter as a click on the monitor's refresh button; typed and
 * released events are ignored.
 */
package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Enter key listener
 *
 */
final class EnterKeyListener implements KeyListener {

	private TaskMonitor owner; 

	EnterKeyListener(TaskMonitor owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void keyTyped(final KeyEvent e) {
		
	}

	@Override
	public final void keyPressed(final KeyEvent e) {
		// The busy check comes before the key-code test, so while busy any key press, not only
		// Enter, reaches rejectIfBusy.
		if (owner.rejectIfBusy("Left Source Path Listing")) return;
		if(e.getKeyCode()==KeyEvent.VK_ENTER){
			  owner.refreshButton.doClick();
			}
	}

	@Override
	public final void keyReleased(final KeyEvent e) {
		
	}


}
