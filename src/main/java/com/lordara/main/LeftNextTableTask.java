/*
 * Task that runs BrowserPanel.onLeftNextClicked and, on a stop request, also sets stopRequested on
 * the panel's current left lister when there is one.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class LeftNextTableTask extends TaskThread {
	private LeftNextButtonListener listener;

	LeftNextTableTask(LeftNextButtonListener listener, TaskManager manager, String taskName) {
		super(manager, taskName);
		this.listener = listener;
	}

	@Override
	public final void requestStop() {
		super.requestStop();
		// The lister is read from the panel at stop time, so whichever lister is current then gets
		// flagged.
		if (listener.frame.leftLister != null) {
			listener.frame.leftLister.stopRequested = true;
		}
	}

	@Override
	public final void run() {
		BrowserPanel.onLeftNextClicked(listener.frame);
	}
}
