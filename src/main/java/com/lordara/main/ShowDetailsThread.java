/*
 * Runs on its own thread and calls openAccessKeyHelp on the action's mainWindow.
 */
package com.lordara.main;

final class ShowDetailsThread extends Thread {
	private ShowDetailsAction listener;

	ShowDetailsThread(ShowDetailsAction listener) {
		this.listener = listener;
	}

	public final void run() {
		this.listener.mainWindow.openAccessKeyHelp();
	}
}
