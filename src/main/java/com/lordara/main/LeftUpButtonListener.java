/*
 * Handles the left Up button by starting a LeftUpTask on leftThreadHandler once no table or
 * version listing is running. A running search is stopped first. A fresh leftLister is stored on
 * the panel so the task can flag it when asked to stop. Runtime errors are logged with their
 * message, stack trace and cause.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class LeftUpButtonListener implements ActionListener {
	final BrowserPanel frame;

	LeftUpButtonListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			if (this.frame.leftThreadHandler.isTaskRunning("TableListing")) {
				this.frame.leftTransferController.showMessage("Left side listing is already in process. Please wait", false);
				return;
			}
			if (this.frame.leftThreadHandler.isTaskRunning("Search")) {
				this.frame.leftThreadHandler.stopTask("Search", false);
			}
			if (this.frame.leftThreadHandler.isTaskRunning("VersionListing")) {
				this.frame.leftTransferController.showMessage("Left side version listing is already in process. Please wait", false);
				return;
			}
			this.frame.leftLister = new TrashFolderLister(this.frame.leftService);
			// Example: with busy false and queueOnly true, the task is registered as
			// "VersionListing", so a later Next or Up press is refused with a message while it
			// runs.
			String taskName = this.frame.leftListingHandler.busy ? "Search" : this.frame.leftListingHandler.queueOnly ? "VersionListing" : "TableListing";
			LeftUpTask task = new LeftUpTask(this, this.frame.leftThreadHandler, taskName);
			this.frame.leftThreadHandler.startTask(task);
		} catch (RuntimeException exception) {
			String stackTrace = LogUtil.stackTraceToString(exception);
			String errMsg = "exception occurred while performing operation on left up button  :" + exception.getMessage() + " Stacktrace " + stackTrace + " Cause " + exception.getCause();
			frame.mainWindow.logError(errMsg);
		}

	}
}
