/*
 * Calls service.removeBucketTagging() on its own thread. Any exception is caught and sent to
 * frame.removeEntry with its message, stack trace and cause.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class RemoveBucketTaggingThread extends Thread{

	private MainController frame;
	private BucketOperationEvent service;

	RemoveBucketTaggingThread(MainController frame, BucketOperationEvent service){
		this.frame = frame;
		this.service = service;
	}

	public final void run(){
		try {
			service.removeBucketTagging();
		}catch (Exception es) {
			String stack2 = LogUtil.stackTraceToString(es);
			frame.removeEntry("Exception while remove bucket tagging on selected bucket"
					+ es.getMessage() + "Stacktrace " + stack2 + "Cause " + es.getCause());

		}
	}
}
