/*
 * Runs the owner panel's loadCurrentRequestToTable on its own thread once start is called.
 */
package com.lordara.main;

final class LifecycleLoader extends Thread {

	private RequestCounterPanel owner;

	LifecycleLoader(RequestCounterPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.loadCurrentRequestToTable();
	}
}
