/*
 * Runs on its own thread and calls openAccessKeyHelp on the action's mainWindow.
 */
package com.lordara.main;

final class RefreshTopicsThread extends Thread {
	private RefreshTopicsAction listener;

	RefreshTopicsThread(RefreshTopicsAction listener) {
		this.listener = listener;
	}

	public final void run() {
		this.listener.mainWindow.openAccessKeyHelp();
	}
}
