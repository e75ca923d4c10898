/*
 * Answers each Buy click by starting a new BuyThread, so the browser launch runs on its own thread
 * rather than the event thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for Buy Button.
 */
final class BuyListener implements ActionListener {

	final HelpMenuOperations owner;

	BuyListener(HelpMenuOperations owner) {

		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {

		final BuyThread buyThreadObject = new BuyThread(BuyListener.this);
		buyThreadObject.start();
	}
}
