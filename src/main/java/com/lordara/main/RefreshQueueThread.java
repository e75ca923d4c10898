/*
 * Rebuilds the pending queue panel on its own thread. It empties the main and pending queue
 * tables, then refills them through showQueueTable, and logs any exception through the controller.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

/**
 * 
 * <b>RefreshQueueThread</b>
 * 
 * <p>
 * Thread class to recreate the queue table.
 * </p>
 * 
 * 
 */

final class RefreshQueueThread extends Thread {

	private PendingQueueRefreshListener owner;

	RefreshQueueThread(final PendingQueueRefreshListener o) {
		this.owner = o;
	}

	public final void run() {
		try {
			// Both tables are emptied first, so showQueueTable refills them with no leftover rows.
			LogUtil.emptyTable(this.owner.owner.mainQueueTable);
			LogUtil.emptyTable(this.owner.owner.pendingQueueTable);
			this.owner.owner.showQueueTable();
		} catch (Exception e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			this.owner.owner.logger.removeEntry("Exception while clicking on refresh button in pending queue panel" + e.getMessage() + " Stacktrace " + stackTrace);
		}
	}
}
