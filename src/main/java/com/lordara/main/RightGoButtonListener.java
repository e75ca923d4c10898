/*
 * Resets the right browser side when Go is pressed. It stops all right tasks, cancels any pending
 * transfer, and clears the service, bucket name, label and path field. It also leaves the Next
 * button shown but disabled, then starts RightGoThread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class RightGoButtonListener implements ActionListener {
	final BrowserPanel frame;

	RightGoButtonListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			frame.rightThreadHandler.stopAll();
			if (frame.rightTransferController.pendingTransfer != null) {
				frame.rightTransferController.cancelPending();
			}
			BrowserPanel.clearRightService(frame, null);
			frame.rightBucketName = "";
			frame.rightBucketLabel.setText("");
			frame.rightPathField.setText("");
			frame.rightNextButton.setVisible(true);
			frame.rightNextButton.setEnabled(false);
			// Both the button itself and the toolbar handler's Next entry are disabled.
			frame.rightToolBarHandler.setNextButtonEnabled(false);
			// onRightGoClicked runs on a plain Thread, not through rightThreadHandler.
			RightGoThread thread = new RightGoThread(this);
			thread.start();
		} catch (RuntimeException exception) {
			// If the runtime error comes before the start call, RightGoThread is never started;
			// the error is only logged with its message, stack trace and cause.
			String stackTrace = LogUtil.stackTraceToString(exception);
			String errMsg = "exception occurred while performing operation on right go button  :" + exception.getMessage() + " Stacktrace " + stackTrace + " Cause " + exception.getCause();
			frame.mainWindow.logError(errMsg);
		}

	}
}
