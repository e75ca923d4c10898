/*
 * Task that runs the panel's onLeftUpClicked. A stop request also flags the current leftLister,
 * when one is set, and clears the left search while the listing handler is busy.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class LeftUpTask extends TaskThread {
	private LeftUpButtonListener listener;

	LeftUpTask(LeftUpButtonListener listener, TaskManager manager, String taskName) {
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
		listener.frame.onLeftUpClicked();
	}
}
