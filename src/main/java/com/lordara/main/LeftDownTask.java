/*
 * Task that runs toggleLeftFullPath for the left side. When asked to stop, it also sets
 * stopRequested on the panel's current leftLister, if one is set, and clears the left search while
 * the listing handler is busy.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class LeftDownTask extends TaskThread {
	private LeftDownButtonListener listener;

	LeftDownTask(LeftDownButtonListener listener, TaskManager manager, String taskName) {
		super(manager, taskName);
		this.listener = listener;
	}

	@Override
	public final void requestStop() {
		super.requestStop();
		if (listener.frame.leftLister != null) {
			listener.frame.leftLister.stopRequested = true;
		}
		if (listener.frame.leftListingHandler.busy) {
			listener.frame.leftNavigator.clearSearch();
		}
	}

	@Override
	public final void run() {
		listener.frame.toggleLeftFullPath();
	}
}
