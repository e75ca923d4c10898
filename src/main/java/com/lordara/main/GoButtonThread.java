/*
 * Runs BrowserPanel.onLeftGoClicked for the listener's panel on a separate thread.
 */
package com.lordara.main;

final class GoButtonThread extends Thread {
	private GoButtonListener listener;

	GoButtonThread(GoButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		BrowserPanel.onLeftGoClicked(listener.frame);
	}
}
