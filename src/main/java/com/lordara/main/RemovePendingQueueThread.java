package com.lordara.main;

/**
 * 
 * <b>RemovePendingQueueThread</b>
 * <p>
 * Thread class to remove the selected queue in the pending queue panel.
 * </p>
 * 
 * 
 */
final class RemovePendingQueueThread extends Thread {
	private RemovePendingQueueListener owner;

	RemovePendingQueueThread(final RemovePendingQueueListener o) {
		this.owner = o;
	}

	public final void run() {
		// Nothing is caught here; an exception ends only this thread.
		PendingQueuePanel.removeSelectedQueue(this.owner.owner);
	}
}
