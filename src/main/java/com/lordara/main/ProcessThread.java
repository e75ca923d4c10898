/*
 * Runs on its own thread, started by ProcessButtonListener, to open the queue selected in the
 * pending queue table and process it. It reaches the panel through owner.owner and checks that a
 * login exists. It then reads the queue name from column 0 of the selected row and builds a
 * QueuePanel with the controller's keys and frame. A glass pane covers the frame while the queue
 * is prepared, is hidden before runQueue, and is hidden again in finally so every exit clears it.
 */
package com.lordara.main;

import com.lordara.util.AppException;
import com.lordara.util.LogUtil;

/**
 * 
 * <b>ProcessThread</b>
 * <p>
 * Thread class to process the selected pending job.
 * </p>
 * 
 * 
 */

final class ProcessThread extends Thread {

	private ProcessButtonListener owner;

	ProcessThread(final ProcessButtonListener o) {
		this.owner = o;
	}

	public final void run() {
		String queueName = "";
		int index = -1;
		try {
			LogUtil.setGlassPaneVisible(this.owner.owner.frame, true);
			// A null bucket manager or a null service both count as not logged in; the thread
			// shows the message and returns, and finally still hides the glass pane.
			if (owner.owner.logger.bucketManager == null) {
				owner.owner.logger.setCellValue("You have to login to process the pending queue(s).", owner.owner.statusComboBox, 0);
				return;
			}
			if (owner.owner.logger.bucketManager.service == null) {
				 owner.owner.logger.setCellValue("You have to login to process the pending queue(s).", owner.owner.statusComboBox, 0);
				return;
			}
			index = this.owner.owner.mainQueueTable.getSelectedRow();
			// With no selected row, getSelectedRow gives -1 and the thread returns.
			if (index < 0) return;
			try {

				// If this read fails, queueName stays "", so the check below returns.
				queueName = (String) this.owner.owner.mainQueueTable.getValueAt(index, 0);
			} catch (ArrayIndexOutOfBoundsException ex) {
				this.owner.owner.logger.setStatus("Exception caught while getting values for : " + queueName + "-Error - " + ex.getMessage());
			}
			if (queueName == null || queueName.equalsIgnoreCase("")) return;
			QueuePanel q = new QueuePanel(queueName, this.owner.owner.logger.accessKey2, this.owner.owner.logger.secretKey, true, owner.owner.logger.mainFrame);
			q.setProcessor(owner.owner.logger);
			q.setDebugTrace(owner.owner.logger.bucketName);
			q.startChunkThread();
			q.setQueueRowModel(this.owner.owner.owner);
			q.showQueue(queueName);
			// Hidden before runQueue so the frame is usable while the queue is processed.
			LogUtil.setGlassPaneVisible(this.owner.owner.frame, false);
			q.runQueue();

		} catch (AppException ex) {

			 // The AppException message is shown to the user as is.
			 owner.owner.logger.setIntValue(ex.getMessage(), 0);
			return;

		} catch (Exception e) {
			// A full disk is detected by matching the exception text; any other exception is
			// logged with its stack trace.
			if (e.toString().contains("There is not enough space on the disk"))
				owner.owner.logger.setIntValue("Unable to process pending queue as there is not enough space on the disk.", 0);
			else {
				String stackTrace = LogUtil.stackTraceToString(e);
				owner.owner.logger.removeEntry("Exception in click of Process button Error-" + e.getMessage() + " Stacktrace " + stackTrace);
			}
		} finally {
			LogUtil.setGlassPaneVisible(this.owner.owner.frame, false);
		}
	}
}
