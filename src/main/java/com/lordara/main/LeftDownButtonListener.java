/*
 * Starts a task that toggles the left side's full path view. While a left table listing runs it
 * shows a message and does nothing, and it stops a running search first.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeftDownButtonListener implements ActionListener {
	final BrowserPanel frame;

	LeftDownButtonListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		if (this.frame.leftThreadHandler.isTaskRunning("TableListing")) {
			this.frame.leftTransferController.showMessage("Left side listing is already in process, please wait", false);
			return;
		}
		if (this.frame.leftThreadHandler.isTaskRunning("Search")) {
			this.frame.leftThreadHandler.stopTask("Search", false);
		}
		this.frame.leftLister = new TrashFolderLister(this.frame.leftService);
		// The name follows the handler state: busy gives "Search", otherwise queueOnly gives
		// "VersionListing", otherwise "TableListing".
		String taskName = this.frame.leftListingHandler.busy ? "Search" : this.frame.leftListingHandler.queueOnly ? "VersionListing" : "TableListing";
		LeftDownTask task = new LeftDownTask(this, this.frame.leftThreadHandler, taskName);
		this.frame.leftThreadHandler.startTask(task);
	}
}
