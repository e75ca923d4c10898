/*
 * Task that runs toggleRightFullPath for the right side. When asked to stop, it also sets
 * stopRequested on the panel's current rightLister, if one is set, and clears the right search
 * while the listing handler is busy.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class RightDownTask extends TaskThread {
	private RightDownButtonListener listener;

	RightDownTask(RightDownButtonListener listener, TaskManager manager, String taskName) {
		super(manager, taskName);
		this.listener = listener;
	}

	@Override
	public final void requestStop() {
		super.requestStop();
		if (listener.frame.rightLister != null) {
			listener.frame.rightLister.stopRequested = true;
		}
		if (listener.frame.rightListingHandler.busy) {
			listener.frame.rightNavigator.clearSearch();
		}
	}

	@Override
	public final void run() {
		listener.frame.toggleRightFullPath();
	}
}
