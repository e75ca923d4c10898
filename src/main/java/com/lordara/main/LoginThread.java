/*
 * Logs into a saved profile on a worker thread. Whatever the outcome, the finally block re-enables
 * the quick-connect and login buttons, hides menuItem, and queues a RepaintRunnable with
 * invokeLater to repaint the main frame. A RuntimeException during login is reported through
 * removeEntry.
 */
package com.lordara.main;

import javax.swing.SwingUtilities;

import com.lordara.util.LogUtil;

final class LoginThread extends Thread {

	final MainController explorer;
	private String profileName;

	LoginThread(MainController explorer, String profileName) {
		this.explorer = explorer;
		this.profileName = profileName;
	}

	public final void run() {
		try {
		  explorer.logInSavedAccount(profileName);
		} catch (RuntimeException ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			explorer.removeEntry("Exception in calling DoLogin Event  " + ex.getMessage() + "Stacktrace " + stackTrace + "Cause " + ex.getCause());
		}
		finally {
			explorer.quickConnectButton.setEnabled(true);
			explorer.setStatus("Initializing Change Password option false");
			explorer.menuItem.setVisible(false);
			explorer.loginButton.setEnabled(true);
			SwingUtilities.invokeLater(new RepaintRunnable(this));
		}
	}

}
