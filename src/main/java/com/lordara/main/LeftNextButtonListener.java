/*
 * Handles the left Next button by starting either a version listing or a table listing as a task
 * on leftThreadHandler. The checks run in order: a running table listing is refused with a
 * message, a running search is stopped, and a running version listing is also refused. Runtime
 * errors are logged with their message, stack trace and cause.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class LeftNextButtonListener implements ActionListener {
	final BrowserPanel frame;

	LeftNextButtonListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			if (this.frame.leftThreadHandler.isTaskRunning("TableListing")) {
				String msg = "Left side listing is already in process. Please wait";
				this.frame.leftTransferController.showMessage(msg, false);
				return;
			}
			if (this.frame.leftThreadHandler.isTaskRunning("Search")) {
				this.frame.leftThreadHandler.stopTask("Search", false);
			}
			if (this.frame.leftThreadHandler.isTaskRunning("VersionListing")) {
				this.frame.leftTransferController.showMessage("Left side versionobject listing is already in process. Please wait", false);
				return;
			}
			// In queueOnly mode the version task gets its own TrashFolderLister and stops through
			// that one. Otherwise a fresh leftLister is stored on the panel, and the table task
			// flags it on stop.
			if (this.frame.leftListingHandler.queueOnly) {
				TrashFolderLister dialog = new TrashFolderLister(this.frame.leftService, true);
				LeftNextVersionTask task = new LeftNextVersionTask(this, this.frame.leftThreadHandler, "VersionListing", dialog);
				this.frame.leftThreadHandler.startTask(task);
			} else {
				this.frame.leftLister = new TrashFolderLister(this.frame.leftService);
				LeftNextTableTask task = new LeftNextTableTask(this, this.frame.leftThreadHandler, "TableListing");
				this.frame.leftThreadHandler.startTask(task);
			}
		} catch (RuntimeException exception) {
			String stackTrace = LogUtil.stackTraceToString(exception);
			String errMsg = "exception occurred while performing operation on left next button  :" + exception.getMessage() + " Stacktrace " + stackTrace + " Cause " + exception.getCause();
			frame.mainWindow.logError(errMsg);
		}

	}
}
