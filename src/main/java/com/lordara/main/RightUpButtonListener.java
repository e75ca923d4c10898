/*
 * Handles the right Up button. It first logs the Up event, then refuses with a message while a
 * table or version listing runs. Otherwise it stops a running search, stores a fresh rightLister
 * and starts a RightUpTask on rightThreadHandler. Runtime errors are logged with their message,
 * stack trace and cause.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class RightUpButtonListener implements ActionListener {
	final BrowserPanel frame;

	RightUpButtonListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			// Logged before the checks, so the event is recorded even when the press is refused.
			this.frame.mainWindow.logUpEvent(this.frame.rightPanel, "Up event", this.frame.listingCombo, false, 0);
			if (this.frame.rightThreadHandler.isTaskRunning("TableListing")) {
				this.frame.rightListingHandler.showMessage("Right side listing is already in process. Please wait", false);
				return;
			}
			if (this.frame.rightThreadHandler.isTaskRunning("Search")) {
				this.frame.rightThreadHandler.stopTask("Search", false);
			}
			if (this.frame.rightThreadHandler.isTaskRunning("VersionListing")) {
				this.frame.rightListingHandler.showMessage("Right side listing is already in process. Please wait", false);
				return;
			}
			this.frame.rightLister = new TrashFolderLister(this.frame.rightService);
			// Example: busy true gives the name "Search" whatever queueOnly is, and busy false
			// with queueOnly false gives "TableListing".
			String taskName = this.frame.rightListingHandler.busy ? "Search" : this.frame.rightListingHandler.queueOnly ? "VersionListing" : "TableListing";
			RightUpTask task = new RightUpTask(this, this.frame.rightThreadHandler, taskName);
			this.frame.rightThreadHandler.startTask(task);
		} catch (RuntimeException exception) {
			String stackTrace = LogUtil.stackTraceToString(exception);
			String errMsg = "exception occurred while performing operation on right up button  :" + exception.getMessage() + " Stacktrace " + stackTrace + " Cause " + exception.getCause();
			frame.mainWindow.logError(errMsg);
		}

	}
}
