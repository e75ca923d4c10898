package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * <b>PendingQueueRefreshListener</b>
 * 
 * <p>
 * Fire when refresh button is clicked to refresh list of queues and their job
 * details.
 * </p>
 * 
 * 
 */
final class PendingQueueRefreshListener implements ActionListener {

	final PendingQueuePanel owner;

	PendingQueueRefreshListener(final PendingQueuePanel o) {
		this.owner = o;
	}

	public final void actionPerformed(final ActionEvent e) {
		// The refresh runs on its own thread so the click handler returns at once; each click
		// starts a new thread.
		RefreshQueueThread thread = new RefreshQueueThread(this);
		thread.start();
	}
}
