/*
 * Runs the owning manager's listDistributions on its own thread, inside the refresh thread group.
 */
package com.lordara.main;

final class RefreshThread extends Thread {
	private RefreshListener listener;

	RefreshThread(RefreshListener listener, ThreadGroup group,
			java.lang.Runnable runnable, String name) {
		super(group, null, name);
		this.listener = listener;
	}

	public final void run() {
		listener.owner.listDistributions();
	}
}
