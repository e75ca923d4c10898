/*
 * Task that runs BrowserPanel.onRightNextClicked and, on a stop request, also sets stopRequested
 * on the panel's current right lister when there is one.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class RightNextTableTask extends TaskThread {
	private RightNextButtonListener listener;

	RightNextTableTask(RightNextButtonListener listener, TaskManager manager, String taskName) {
		super(manager, taskName);
		this.listener = listener;
	}

	@Override
	public final void requestStop() {
		super.requestStop();
		// The lister is read from the panel at stop time, so whichever lister is current then gets
		// flagged.
		if (listener.frame.rightLister != null) {
			listener.frame.rightLister.stopRequested = true;
		}
	}

	@Override
	public final void run() {
		BrowserPanel.onRightNextClicked(listener.frame);
	}
}
