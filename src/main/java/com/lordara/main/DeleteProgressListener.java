/*
 * Drives a progress dialog from deletion events received by method a, turning each event code into
 * a start, update or hide step on the Swing event thread. Start and update are queued with
 * invokeLater, while hiding blocks in invokeAndWait until its task has run. The dialog is created
 * on a start event when none exists. statusDisplay supplies its parent frame and shows the cancel
 * and error messages, and logger receives every caught exception.
 */
package com.lordara.main;

import javax.swing.SwingUtilities;

import com.lordara.util.LogUtil;

public final class DeleteProgressListener extends org.jets3t.service.e.l {
	DeleteProgressDialog progressDialog;
	private MainController logger ;
	/**
	 * Set to true only by a cancel event and not reset by this class.
	 */
	public boolean cancelled;
	private MainWindow statusDisplay;

	public DeleteProgressListener() {
		progressDialog = null;
		logger = null;
		cancelled = false;
		statusDisplay = null;
	}

	public final void setLogger(MainController logger1) {
		logger = logger1;
	}

	public final void setStatusDisplay(MainWindow statusDisplay1) {
		statusDisplay = statusDisplay1;
	}

	// Event codes: 1 started, 3 in progress, 2 completed, 4 cancelled, 0 error
	@Override
	public final void a(org.jets3t.service.e.d event) {
		try {
			if (1 == event.a()) {
				// Both the text and the bar maximum come from getThreadCount, e.g. 'Deleted 0 of
				// 10 Files' with a bar from 0 to 10.
				String showTxt = "Deleted 0 of "+ event.e().getThreadCount()+ " Files";
				int totalTransferedData = (int) event.e().getThreadCount();
				org.jets3t.service.d.a_2 currentMultiPart = event.e().k();
				String cancelButtonText = "Cancel Delete";
				startProgressDialog(showTxt, "", 0, totalTransferedData, currentMultiPart, cancelButtonText);
			} else if (3 == event.a()) {
				org.jets3t.service.e.ae multipart = event.e();
				// With 3 of 10 threads completed this shows 'Deleted 3 of 10 Files' and moves the
				// bar to 3, on the scale set at start.
				String showTxt = "Deleted " + multipart.getCompletedThreads() + " of "+ multipart.getThreadCount() + " Files";
				int totalTransferedData = (int) multipart.getCompletedThreads();
				updateProgressDialog(showTxt, "", totalTransferedData);
			} else if (2 == event.a()) {
				hideProgressDialog();
			} else if (4 == event.a()) {
				hideProgressDialog();
				cancelled = true;
				String message = "Deletion process has been cancelled";
				statusDisplay.showStatus(message, false);
			} else if (0 == event.a()) {
				hideProgressDialog();
				String message = "Deletion has been failed";
				statusDisplay.showStatus(message, false);
			}
		} catch (Exception ex) {
			// Any exception is logged here rather than passed back to the event source, so
			// setLogger must be called before events arrive.
			String errorDetail = LogUtil.stackTraceToString(ex);
			logger.logError("Exception in AdvanceQueueListener :-" + "s3ServiceEventPerformed of DeleteObjectsEvent Error - "+ ex.getMessage() + " " + "Stacktrace " + errorDetail);
		}
	}

	private void startProgressDialog(String showTxt, String fileName,int currentFileTransferedData, int totalTransferedData,org.jets3t.service.d.a_2 currentMultiPart, String cancelButtonText) {

		try {
			// initGui runs before the start task is queued, so the task finds a built dialog.
			if (null == progressDialog) {
				progressDialog = new DeleteProgressDialog(statusDisplay.getFrame(),"Please wait...");
				progressDialog.setLogger(logger);
				progressDialog.initGui();
			}

			SwingUtilities.invokeLater(new StartDeleteProgressDialogTask(this, showTxt, fileName,currentFileTransferedData, totalTransferedData, currentMultiPart,cancelButtonText));
		} catch (RuntimeException ex) {
			String errorDetail = LogUtil.stackTraceToString(ex);
			logger.logError("Exception in startProgressDialog Error - "+ ex.getMessage() + " " + "Stacktrace " + errorDetail);
		}
	}

	private void updateProgressDialog(String showTxt, String messageText,int totalTransferedData) {

		try {
			SwingUtilities.invokeLater(new LogTask(this, showTxt, messageText,totalTransferedData));
		} catch (RuntimeException ex) {
			String errorDetail = LogUtil.stackTraceToString(ex);
			logger.logError("Exception in updateProgressDialog Error - "+ ex.getMessage() + " " + "Stacktrace " + errorDetail);
		}
	}

	private void hideProgressDialog() {

		try {
			// Blocking here means that, on cancel or error, the status message is shown only after
			// the hide task has run.
			runOnDispatcherThread(new RefreshRunnable(this));
		} catch (RuntimeException ex) {
			String errorDetail = LogUtil.stackTraceToString(ex);
			logger.logError("Exception in updateProgressDialog Error - "+ ex.getMessage() + " " + "Stacktrace " + errorDetail);
		}
	}

	/**
	 * Synchronized so concurrent hide requests run one at a time. It logs and returns false if
	 * invokeAndWait throws, and the caller ignores the result.
	 */
	private synchronized boolean runOnDispatcherThread(Runnable runnable) {

		try {
			SwingUtilities.invokeAndWait(runnable);
			return true;
		} catch (Exception ex) {
			String errorDetail = LogUtil.stackTraceToString(ex);
			logger.logError("Exception in runInDispatcherThreadImmediately Error - "+ ex.getMessage() + " " + "Stacktrace " + errorDetail);
		}
		return false;
	}
}
