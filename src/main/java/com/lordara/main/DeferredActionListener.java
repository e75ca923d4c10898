package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * <b>DeferredActionListener</b>
 * <p>
 * Starts a {@link DeferredActionThread} when the button is clicked.
 * </p>
 * 
 * 
 */

final class DeferredActionListener implements ActionListener {

	final PendingQueuePanel owner;

	DeferredActionListener(final PendingQueuePanel o) {
		this.owner = o;
	}

	public final void actionPerformed(final ActionEvent event) {

		// showQueueJobs runs on a new thread per click, not on the event dispatch thread.
		DeferredActionThread thread = new DeferredActionThread(this);
		thread.start();
	}
}
