/*
 * Repaints the parent window's main frame. LoginThread queues it with invokeLater after each login
 * attempt.
 */
package com.lordara.main;

final class RepaintRunnable implements Runnable {

	private LoginThread loginThread;

	RepaintRunnable(LoginThread loginThread) {
		this.loginThread = loginThread;
	}

	public final void run() {
		loginThread.explorer.parentWindow.mainFrame.repaint();
	}

}
