package com.lordara.main;

final class SecretKeyRunnable implements Runnable {
	private SecretKeyThread thread;

	SecretKeyRunnable(SecretKeyThread thread) {
		this.thread = thread;
	}

	public final void run() {
		try {
			// The finally block restores both buttons whatever logIn does.
			thread.listener.mainFrame.logIn(true);
		} finally {
			thread.listener.mainFrame.quickConnectButton.setEnabled(true);
			thread.listener.mainFrame.loginButton.setEnabled(true);
		}
	}
}
