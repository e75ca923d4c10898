/*
 * Task thread that handles a table double click off the event thread. It passes the row and column
 * captured at construction to the monitor's handleDoubleClick between beginWork and endWork, and
 * logs failures with message, stack trace and cause.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

/**
 * Worker for double clicks
 *
 */
final class DoubleClickWorker extends TaskThread{
	private int row;
	private int column;
	private TaskMonitor owner;

	DoubleClickWorker(TaskMonitor owner, TaskManager taskTracker, String string, int row, int column) {
		super(taskTracker, string);
		this.owner = owner;
		this.row = row;
		this.column = column;
	}

	@Override
	public final void run() {
		
		try {
			owner.beginWork();
			owner.handleDoubleClick(row,column);
		} catch (Exception e2) {
			String stackTrace=LogUtil.stackTraceToString(e2);		
			owner.logger.e("Exception while double clicking  Error- "+e2.getMessage()+"Stacktrace "+stackTrace+" Cause "+e2.getCause());
		} finally {
			// endWork runs in finally, so the busy state is closed even when the handler throws.
			owner.endWork();
		}	
	}
}
