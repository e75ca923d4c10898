/*
 * Starts a fresh RefreshTopicsThread on every action event, so the work runs off the calling
 * thread; repeated clicks start separate threads.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshTopicsAction implements ActionListener {
	final MainController mainWindow;

	RefreshTopicsAction(MainController mainWindow) {
		this.mainWindow = mainWindow;
	}

	public final void actionPerformed(ActionEvent e) {
		RefreshTopicsThread thread = new RefreshTopicsThread(this);
		thread.start();
	}
}
