/*
 * Runs a NameRunnable on the Swing event thread and waits for it to finish. If that fails, the
 * error message, stack trace and cause are passed to mainFrame.removeEntry.
 */
package com.lordara.main;

import javax.swing.SwingUtilities;

import com.lordara.util.LogUtil;

final class NameThread extends Thread {
	final NameKeyListener listener;

	NameThread(NameKeyListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			SwingUtilities.invokeAndWait(new NameRunnable(this));
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);

			listener.mainFrame.removeEntry("Exception in setting ToolBar() Event- Key Pressed  textName Error-"
					+ ex.getMessage() + "Stacktrace " + stackTrace + " Cause " + ex.getCause());
		}
	}
}
