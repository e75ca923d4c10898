/*
 * Thread, created in a given thread group, that runs one comparison direction on the monitor. It
 * sets the progress bar to indeterminate and calls the compare between beginWork and endWork. It
 * then refreshes the tables, passing "getdata" as the second argument after a left compare and as
 * the first after a right compare.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class ComparerRunner extends Thread{
	
	private boolean fromLeft;
	private TaskMonitor owner;

	ComparerRunner(TaskMonitor owner, ThreadGroup tg, String method, boolean fromLeft) {
		super(tg, method);
		this.owner = owner;
		this.fromLeft = fromLeft;
	}

	@Override
	public final void run() {
		try {
			owner.progress.progressPanel.getProgressBar().setIndeterminate(true);
			owner.beginWork();
			if(fromLeft) {
				owner.compareFromLeft();
				owner.showDetailsInTables("","getdata");
			}else {
				owner.compareFromRight();
				owner.showDetailsInTables("getdata","");
			}
			owner.endWork();
			owner.progress.progressPanel.getProgressBar().setIndeterminate(false);
		} catch (Exception e) {
			String stackTrace=LogUtil.stackTraceToString(e);
					
			owner.logger.e("General comparer class: Exception while calling up event "+e.getMessage()+"Stacktrace "+stackTrace);
			
			// The progress bar is also reset on the error path, so it does not keep spinning after
			// a failure.
			owner.progress.progressPanel.getProgressBar().setIndeterminate(false);
		}
	}
}
