/*
 * Starts a task that toggles the right side's full path view. While a right table listing runs it
 * shows a message and does nothing, and it stops a running search first.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RightDownButtonListener implements ActionListener {
	final BrowserPanel frame;

	RightDownButtonListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		if (this.frame.rightThreadHandler.isTaskRunning("TableListing")) {
			this.frame.rightTransferController.showMessage("Right side listing is already in process, please wait", false);
			return;
		}
		if (this.frame.rightThreadHandler.isTaskRunning("Search")) {
			this.frame.rightThreadHandler.stopTask("Search", false);
		}
		// No new rightLister is created here, so a stop flags whatever lister the panel already
		// holds. The name is chosen in order: busy gives "Search", then queueOnly gives
		// "VersionListing", otherwise "TableListing".
		String taskName = this.frame.rightListingHandler.busy ? "Search" : this.frame.rightListingHandler.queueOnly ? "VersionListing" : "TableListing";
		RightDownTask task = new RightDownTask(this, this.frame.rightThreadHandler, taskName);
		this.frame.rightThreadHandler.startTask(task);
	}
}
