/*
 * Background thread that passes an AccessKeyRunnable to the Swing event thread and waits for it.
 * If that fails, the message, stack trace and cause go to mainFrame.removeEntry; an exception
 * thrown by the runnable arrives wrapped, so getCause holds the original.
 */
package com.lordara.main;

import javax.swing.SwingUtilities;

import com.lordara.util.LogUtil;

final class AccessKeyThread extends Thread {
	final AccessKeyKeyListener keyListener;

	AccessKeyThread(AccessKeyKeyListener keyListener) {
		this.keyListener = keyListener;
	}

	public final void run() {
		try {
			SwingUtilities.invokeAndWait(new AccessKeyRunnable(this));
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			keyListener.mainFrame.removeEntry("Exception in setting ToolBar Event Error- " + ex.getMessage()
					+ "Stacktrace " + stackTrace + " Cause " + ex.getCause());
		}
	}
}
