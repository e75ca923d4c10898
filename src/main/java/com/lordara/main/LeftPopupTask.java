package com.lordara.main;

import java.awt.event.MouseEvent;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * Opens the folder or bucket double clicked in the left table, for the saved mouse event, on a
 * task thread.
 */
final class LeftPopupTask extends TaskThread {
	private MouseEvent me;
	private BrowserPanel frame;

	LeftPopupTask(BrowserPanel frame, TaskManager manager, String taskName, MouseEvent e) {
		super(manager, taskName);
		this.frame = frame;
		this.me = e;
	}

	@Override
	public final void requestStop() {
		// Flags the current left lister and clears any active search.
		super.requestStop();
		if (this.frame.leftLister != null) {
			this.frame.leftLister.stopRequested = true;
		}
		if (this.frame.leftListingHandler.busy) {
			this.frame.leftNavigator.clearSearch();
		}
	}

	@Override
	public final void run() {
		BrowserPanel.handleLeftDoubleClick(this.frame, this.me);
	}
}
