/*
 * Sets the frame's decryptRequired flag to true, then runs the "Add Metadata" bulk update on its
 * own thread. Setting the flag first means it is already in place when the update runs. Any
 * exception goes to frame.removeEntry with its message, stack trace and cause.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class AddObjectMetadataThread extends Thread{

	private MainController frame;
	private BucketObjectController objects;


	AddObjectMetadataThread(MainController frame, BucketObjectController objects){
		this.frame = frame;
		this.objects = objects;
	}

	public final void run(){
		try {
			frame.decryptRequired = true;
			objects.bulkUpdateMetadata("Add Metadata");
		}catch (Exception es) {
			String stack2 = LogUtil.stackTraceToString(es);
			frame.removeEntry("Exception in Bucket Object AddMetadata1"
					+ es.getMessage() + "Stacktrace " + stack2 + "Cause " + es.getCause());

		}
	}
}
