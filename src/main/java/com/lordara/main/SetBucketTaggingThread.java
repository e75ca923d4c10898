/*
 * Calls service.addBucketTagSet() on its own thread. Any exception is caught and sent to
 * frame.removeEntry with its message, stack trace and cause.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class SetBucketTaggingThread extends Thread{

	private MainController frame;
	private BucketOperationEvent service;

	SetBucketTaggingThread(MainController frame, BucketOperationEvent service){
		this.frame = frame;
		this.service = service;
	}

	public final void run(){
		try {
			service.addBucketTagSet();
		}catch (Exception es) {
			String stack2 = LogUtil.stackTraceToString(es);
			frame.removeEntry("Exception while set bucket tagging on selected bucket"
					+ es.getMessage() + "Stacktrace " + stack2 + "Cause " + es.getCause());

		}
	}
}
