package com.lordara.main;

final class AccessKeyRunnable implements Runnable {
	private AccessKeyThread thread;

	AccessKeyRunnable(AccessKeyThread thread) {
		this.thread = thread;
	}

	public final void run() {
		try {
			// The finally block re-enables both buttons even when logIn throws.
			thread.keyListener.mainFrame.logIn(true);
		} finally {
			thread.keyListener.mainFrame.quickConnectButton.setEnabled(true);
			thread.keyListener.mainFrame.loginButton.setEnabled(true);
		}
	}
}
