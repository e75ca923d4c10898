/*
 * Task that runs the panel's onRightUpClicked. A stop request flags the current rightLister and,
 * only when that lister is set, also clears the right search while the listing handler is busy.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class RightUpTask extends TaskThread {
	private RightUpButtonListener listener;

	RightUpTask(RightUpButtonListener listener, TaskManager manager, String taskName) {
		super(manager, taskName);
		this.listener = listener;
	}

	@Override
	public final void requestStop() {
		super.requestStop();
		if (listener.frame.rightLister != null) {
			listener.frame.rightLister.stopRequested = true;
			if (listener.frame.rightListingHandler.busy) {
				listener.frame.rightNavigator.clearSearch();
			}
		}
	}

	@Override
	public final void run() {
		listener.frame.onRightUpClicked();
	}
}
