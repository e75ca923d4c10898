/*
 * Background task that reloads the comparison tree with only matched items, running under the
 * panel's TaskManager with the given title. It posts progress messages to the panel, and any
 * exception is logged rather than rethrown.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class CommonLoadTask extends TaskThread {
	private CommonLoadListener listener;
	
	CommonLoadTask(CommonLoadListener aListener, TaskManager manager, String taskTitle) {
		super(manager, taskTitle);
		this.listener = aListener;
	}
	
	@Override
	public final void run() {
		try {
			listener.owner.showMessage("Showing common data..",0);
			// The mode is set first, then the old tree is cleared and the table rebuilt, so the
			// reload happens after the mode change.
			listener.owner.setFilter(ComparisonMode.ShowMatched);
			listener.owner.clearTree();
			listener.owner.loadTreeTable();
			listener.owner.showMessage("Matched items have been shown.",0);
		}
		catch(Exception ex) {
			String stackTrace=LogUtil.stackTraceToString(ex);
			listener.owner.logger.error(" Exception While showing Common data in comparison- "+ex.getMessage()+"Stacktrace "+stackTrace);
		}
	}
	
}
