package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * <b>RemovePendingQueueListener</b>
 * <p>
 * Starts a {@link RemovePendingQueueThread} when the button is clicked.
 * </p>
 * 
 * 
 */

final class RemovePendingQueueListener implements ActionListener {

	final PendingQueuePanel owner;

	RemovePendingQueueListener(final PendingQueuePanel o) {
		this.owner = o;
	}

	public final void actionPerformed(final ActionEvent event) {

		// showQueueJobs runs on a new thread per click, not on the event dispatch thread.
		RemovePendingQueueThread thread = new RemovePendingQueueThread(this);
		thread.start();
	}
}
