/*
 * Runs on its own thread and calls openAccessKeyHelp on the action's mainWindow.
 */
package com.lordara.main;

final class ListTopicsThread extends Thread {
	private ListTopicsAction listener;

	ListTopicsThread(ListTopicsAction listener) {
		this.listener = listener;
	}

	public final void run() {
		this.listener.mainWindow.openAccessKeyHelp();
	}
}
