/*
 * Background task that reloads the comparison tree with only unmatched items, running under the
 * panel's TaskManager with the given title. It posts progress messages to the panel, and any
 * exception is logged rather than rethrown.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class UncommonLoadTask extends TaskThread {
	private UncommonLoadListener listener;
	
	UncommonLoadTask(UncommonLoadListener aListener, TaskManager manager, String taskTitle) {
		super(manager, taskTitle);
		this.listener = aListener;
	}
	
	@Override
	public final void run() {
		try {
			listener.owner.showMessage("Showing uncommon data..",0);
			// The mode is set before the tree is cleared and reloaded, so the rebuild happens
			// after the switch to ShowUnmatched.
			listener.owner.setFilter(ComparisonMode.ShowUnmatched);
			listener.owner.clearTree();
			listener.owner.loadTreeTable();
			listener.owner.showMessage("Unmatched items have been shown.",0);
		}
		catch(Exception ex) {
			String stackTrace=LogUtil.stackTraceToString(ex);
			listener.owner.logger.error(" Exception While showing Uncommon data in comparison- "+ex.getMessage()+"Stacktrace "+stackTrace);
		}
	}
	
}
