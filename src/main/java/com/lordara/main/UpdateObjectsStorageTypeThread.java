/*
 * An exception from the bulk update is caught, and its message, stack trace and cause are passed
 * to frame.removeEntry. Nothing is retried, and the thread ends after this single call.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

/**
 * Runs objects.bulkUpdateMetadata("Update Storage Type") off the event thread.
 */
final class UpdateObjectsStorageTypeThread extends Thread{

	private MainController frame;
	private BucketObjectController objects;

	UpdateObjectsStorageTypeThread(MainController frame, BucketObjectController objects){
		this.frame = frame;
		this.objects = objects;
	}

	public final void run(){
		try {
			objects.bulkUpdateMetadata("Update Storage Type");

		}catch (Exception es) {
			String stack2 = LogUtil.stackTraceToString(es);
			frame.removeEntry("Exception while updating storage type"
					+ es.getMessage() + "Stacktrace " + stack2 + "Cause " + es.getCause());

		}
	}
}
