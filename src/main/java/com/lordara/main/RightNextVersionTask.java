/*
 * Task that starts a right version listing with the lister passed in at construction. It stops by
 * flagging that same lister, not the panel's rightLister.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class RightNextVersionTask extends TaskThread {
	private TrashFolderLister dialog;
	private RightNextButtonListener listener;

	RightNextVersionTask(RightNextButtonListener listener, TaskManager manager, String taskName, TrashFolderLister dialog) {
		super(manager, taskName);
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void requestStop() {
		super.requestStop();
		if (dialog != null) {
			dialog.stopRequested = true;
		}
	}

	@Override
	public final void run() {
		listener.frame.rightListingHandler.startListing(dialog, false);
	}
}
