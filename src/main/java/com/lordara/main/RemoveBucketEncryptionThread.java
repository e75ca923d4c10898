/*
 * Calls service.updateMetadata with "Delete Server Side Encryption" on its own thread. Any
 * exception is caught and sent to frame.removeEntry with its message, stack trace and cause,
 * rather than ending the thread.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class RemoveBucketEncryptionThread extends Thread{

	private MainController frame;
	private BucketOperationEvent service;

	RemoveBucketEncryptionThread(MainController frame, BucketOperationEvent service){
		this.frame = frame;
		this.service = service;
	}

	public final void run(){
		try {
			service.updateMetadata("Delete Server Side Encryption");
		}catch (Exception es) {
			String stack2 = LogUtil.stackTraceToString(es);
			frame.removeEntry("Exception while remove server side encryption for whole bucket"
					+ es.getMessage() + "Stacktrace " + stack2 + "Cause " + es.getCause());

		}
	}
}
