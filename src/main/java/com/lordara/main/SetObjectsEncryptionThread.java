/*
 * Calls objects.updateObjectProperties with "Server Side Encryption" on its own thread. Any
 * exception is caught and sent to frame.removeEntry with its message, stack trace and cause,
 * rather than ending the thread.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class SetObjectsEncryptionThread extends Thread{

	private MainController frame;
	private BucketObjectController objects;

	SetObjectsEncryptionThread(MainController frame, BucketObjectController objects){
		this.frame = frame;
		this.objects = objects;
	}

	public final void run(){
		try {
			objects.updateObjectProperties("Server Side Encryption");
		}catch (Exception es) {
			String stack2 = LogUtil.stackTraceToString(es);
			frame.removeEntry("Exception while set server side encryption for selected objects"
					+ es.getMessage() + "Stacktrace " + stack2 + "Cause " + es.getCause());

		}
	}
}
