/*
 * Starts a fresh ListTopicsThread on every action event, so the work runs off the calling thread;
 * repeated clicks start separate threads.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListTopicsAction implements ActionListener {
	final MainController mainWindow;

	ListTopicsAction(MainController mainWindow) {
		this.mainWindow = mainWindow;
	}

	public final void actionPerformed(ActionEvent e) {
		ListTopicsThread thread = new ListTopicsThread(this);
		thread.start();
	}
}
