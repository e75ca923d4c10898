/*
 * Task thread that lists the right source through the monitor, calling listRightSource between
 * beginWork and endWork. Exceptions are logged with message, stack trace and cause, and endWork
 * runs in finally, so it follows both success and failure.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class RightSourceListingWorker extends TaskThread{
	
	private TaskMonitor owner;

	RightSourceListingWorker(TaskMonitor owner,TaskManager taskTracker,String string) {
		super(taskTracker, string);
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		try {
			owner.beginWork();
			owner.listRightSource();
		} catch (Exception e2) {
			String stackTrace=LogUtil.stackTraceToString(e2);		
					owner.logger.e("Exception while listing selected right source Error- "+e2.getMessage()+"Stacktrace "+stackTrace+" Cause "+e2.getCause());
		} finally {
			owner.endWork();
		}	
	}
}
