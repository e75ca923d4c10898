/*
 * Starts a fresh ShowDetailsThread on every action event, so the work runs off the calling thread;
 * repeated clicks start separate threads.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDetailsAction implements ActionListener {
	final MainController mainWindow;

	ShowDetailsAction(MainController mainWindow) {
		this.mainWindow = mainWindow;
	}

	public final void actionPerformed(ActionEvent e) {
		ShowDetailsThread thread = new ShowDetailsThread(this);
		thread.start();
	}
}
