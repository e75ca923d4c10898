/*
 * Runs objects.bulkUpdateMetadata with "Remove S3 Website Redirect Location" on its own thread.
 * Any exception is caught and sent to frame.removeEntry with its message, stack trace and cause.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class RemoveWebsiteRedirectThread extends Thread{

	private MainController frame;
	private BucketObjectController objects;

	RemoveWebsiteRedirectThread(MainController frame, BucketObjectController objects){
		this.frame = frame;
		this.objects = objects;
	}

	public final void run(){
		try {
			objects.bulkUpdateMetadata("Remove S3 Website Redirect Location");

		}catch (Exception es) {
			String stack2 = LogUtil.stackTraceToString(es);
			frame.removeEntry("Exception while updating storage type"
					+ es.getMessage() + "Stacktrace " + stack2 + "Cause " + es.getCause());

		}
	}
}
