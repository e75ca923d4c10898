/*
 * Resyncs parent and service state, then re-reads the bucket panel selection, in that order. A
 * RuntimeException from either step is logged with its stack trace and ends the thread.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class CredentialsEditThread extends Thread {

	private CredentialsEditListener listener;

	CredentialsEditThread(CredentialsEditListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			listener.explorer.syncParentAndService();
			listener.explorer.bucketPanel.getSelection();
		} catch (RuntimeException ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			listener.explorer.logger.error("Method - assignToPanel() Error while editing Credentials Error-" + ex.getMessage() + "stacktrace " + stackTrace);
		}
	}

}
