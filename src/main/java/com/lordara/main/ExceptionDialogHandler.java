/*
 * Shows the message of any uncaught throwable in a plain dialog with no parent window.
 */
package com.lordara.main;

import javax.swing.JOptionPane;

final class ExceptionDialogHandler implements java.lang.Thread.UncaughtExceptionHandler {
	public final void uncaughtException(Thread thread, Throwable cause) {
		JOptionPane.showMessageDialog(null, cause.getMessage());
	}
}
