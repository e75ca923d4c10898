/*
 * Handles the right Next button by starting either a version listing or a table listing as a task
 * on rightThreadHandler. The checks run in order: a running table listing is refused with a
 * message, a running search is stopped, and a running version listing is also refused. Runtime
 * errors are logged with their message, stack trace and cause.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class RightNextButtonListener implements ActionListener {
	final BrowserPanel frame;

	RightNextButtonListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			if (this.frame.rightThreadHandler.isTaskRunning("TableListing")) {
				String msg = "Right side listing is already in process. Please wait";
				this.frame.rightTransferController.showMessage(msg, false);
				return;
			}
			if (this.frame.rightThreadHandler.isTaskRunning("Search")) {
				this.frame.rightThreadHandler.stopTask("Search", false);
			}
			if (this.frame.rightThreadHandler.isTaskRunning("VersionListing")) {
				this.frame.rightTransferController.showMessage("Right side versionobject listing is already in process. Please wait", false);
				return;
			}
			// In queueOnly mode the version task gets its own TrashFolderLister and stops through
			// that one. Otherwise a fresh rightLister is stored on the panel, and the table task
			// flags it when asked to stop.
			if (this.frame.rightListingHandler.queueOnly) {
				TrashFolderLister dialog = new TrashFolderLister(this.frame.rightService, true);
				RightNextVersionTask task = new RightNextVersionTask(this, this.frame.rightThreadHandler, "VersionListing", dialog);
				this.frame.rightThreadHandler.startTask(task);
			} else {
				this.frame.rightLister = new TrashFolderLister(this.frame.rightService);
				RightNextTableTask task = new RightNextTableTask(this, this.frame.rightThreadHandler, "TableListing");
				this.frame.rightThreadHandler.startTask(task);
			}
		} catch (RuntimeException exception) {
			String stackTrace = LogUtil.stackTraceToString(exception);
			String errMsg = "exception occurred while performing operation on right next button  :" + exception.getMessage() + " Stacktrace " + stackTrace + " Cause " + exception.getCause();
			frame.mainWindow.logError(errMsg);
		}

	}
}
