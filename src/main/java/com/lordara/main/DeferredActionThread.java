package com.lordara.main;

/**
 * 
 * <b>DeferredActionThread</b>
 * <p>
 * Thread class to remove the selected queue in the pending queue panel.
 * </p>
 * 
 * 
 */
final class DeferredActionThread extends Thread {
	private RemovePendingQueueListener owner;

	DeferredActionThread(final RemovePendingQueueListener o) {
		this.owner = o;
	}

	public final void run() {
		// Nothing is caught here; an exception ends only this thread.
		PendingQueuePanel.removeSelectedQueue(this.owner.owner);
	}
}
