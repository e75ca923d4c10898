package com.lordara.main;

final class NameRunnable implements Runnable {
	private NameThread thread;

	NameRunnable(NameThread thread) {
		this.thread = thread;
	}

	public final void run() {
		try {
			// The finally block re-enables both buttons even if logIn throws.
			thread.listener.mainFrame.logIn(true);
		} finally {
			thread.listener.mainFrame.quickConnectButton.setEnabled(true);
			thread.listener.mainFrame.loginButton.setEnabled(true);
		}
	}
}
