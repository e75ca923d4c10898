/*
 * Hands a SecretKeyRunnable to the Swing event thread and blocks until it returns. An
 * interruption, or an exception from the runnable, is reported with its message, stack trace and
 * cause through mainFrame.removeEntry.
 */
package com.lordara.main;

import javax.swing.SwingUtilities;

import com.lordara.util.LogUtil;

final class SecretKeyThread extends Thread {
	final SecretKeyKeyListener listener;

	SecretKeyThread(SecretKeyKeyListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			SwingUtilities.invokeAndWait(new SecretKeyRunnable(this));
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			listener.mainFrame.removeEntry(" Exception in setting ToolBar() Event- Key Pressed  pwdtextGetSecret Error-"
					+ ex.getMessage() + "Stacktrace " + stackTrace + " Cause " + ex.getCause());
		}
	}
}
