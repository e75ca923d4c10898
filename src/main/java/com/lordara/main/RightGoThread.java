package com.lordara.main;

/**
 * Runs onRightGoClicked off the event dispatch thread so the UI is not held meanwhile.
 */
final class RightGoThread extends Thread {
	private RightGoButtonListener listener;

	RightGoThread(RightGoButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		BrowserPanel.onRightGoClicked(listener.frame);
	}
}
