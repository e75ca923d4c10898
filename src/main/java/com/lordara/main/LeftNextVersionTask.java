/*
 * Task that starts a left version listing with the lister passed in at construction. It stops by
 * flagging that same lister, not the panel's leftLister.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class LeftNextVersionTask extends TaskThread {
	private TrashFolderLister dialog;
	private LeftNextButtonListener listener;

	LeftNextVersionTask(LeftNextButtonListener listener, TaskManager manager, String taskName, TrashFolderLister dialog) {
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
		listener.frame.leftListingHandler.startListing(dialog, false);
	}
}
