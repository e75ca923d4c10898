/*
 * Background task that reloads the comparison tree with only the items present on the right side,
 * running under the panel's TaskManager with the given title. It posts progress messages to the
 * panel, and any exception is logged rather than rethrown.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class OnlyRightLoadTask extends TaskThread {
	private OnlyRightLoadListener listener;
	
	OnlyRightLoadTask(OnlyRightLoadListener aListener, TaskManager manager, String taskTitle) {
		super(manager, taskTitle);
		this.listener = aListener;
	}
	
	@Override
	public final void run() {
		try {
			listener.owner.showMessage("Showing only on right side data...",0);
			// The mode is set before the tree is cleared and reloaded, so the rebuild happens
			// after the switch to ShowOnlyOnRight.
			listener.owner.setFilter(ComparisonMode.ShowOnlyOnRight);
			listener.owner.clearTree();
			listener.owner.loadTreeTable();
			listener.owner.showMessage("Items only on right side, have been shown.",0);
		}
		catch(Exception ex) {
			String stackTrace=LogUtil.stackTraceToString(ex);
			listener.owner.logger.error(" Exception While showing right side data in comparer- "+ex.getMessage()+"Stacktrace "+stackTrace);
		}
	}
	
}
