/*
 * Resets the left browser side when Go is pressed. It stops all left tasks, cancels any pending
 * transfer, and clears the service, bucket name, label and path field. It also leaves the Next
 * button shown but disabled, then starts GoButtonThread to do the reload off the event thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class GoButtonListener implements ActionListener {
	
	final BrowserPanel frame;

	GoButtonListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			frame.leftThreadHandler.stopAll();
			if (frame.leftTransferController.pendingTransfer != null) {
				frame.leftTransferController.cancelPending();
			}
			BrowserPanel.clearLeftService(frame, null);
			frame.leftBucketName = "";
			frame.leftNextButton.setVisible(true);
			frame.leftNextButton.setEnabled(false);
			frame.leftToolBarHandler.setNextButtonEnabled(false);
			frame.leftBucketLabel.setText(frame.leftBucketName);
			frame.leftPathField.setText("");
			// Started as a plain Thread, not registered with leftThreadHandler.
			GoButtonThread thread = new GoButtonThread(this);
			thread.start();
		} catch (RuntimeException exception) {
			String stackTrace = LogUtil.stackTraceToString(exception);
			String errMsg = "exception occurred on go button  :" + exception.getMessage() + " Stacktrace " + stackTrace + " Cause " + exception.getCause();
			frame.mainWindow.logError(errMsg);
		}

	}
}
