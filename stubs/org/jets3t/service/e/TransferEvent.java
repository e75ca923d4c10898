/*
 * Part of the stand-in for the renamed JetS3t API: what every event of the multi-object service
 * e.m carries, with JetS3t 0.9.4's event codes (org.jets3t.service.multi.event.ServiceEvent:
 * 0 error, 1 started, 2 completed, 3 in progress, 4 cancelled).
 */
package org.jets3t.service.e;

abstract class TransferEvent {

	static final int ERROR = 0;

	static final int STARTED = 1;

	static final int COMPLETED = 2;

	static final int IN_PROGRESS = 3;

	static final int CANCELLED = 4;

	private final int code;

	private final Throwable error;

	private final ae watcher;

	private final org.jets3t.service.c.ab[] objects;

	TransferEvent(int code, Throwable error, ae watcher, org.jets3t.service.c.ab[] objects) {
		this.code = code;
		this.error = error;
		this.watcher = watcher;
		this.objects = objects;
	}

	/** The event code: 0 error, 1 started, 2 completed, 3 in progress, 4 cancelled. */
	public int a() {
		return code;
	}

	/** What went wrong, for an error event. */
	public Throwable b() {
		if (code != ERROR) {
			throw new IllegalStateException("Only an error event carries a cause, this one has code " + code);
		}
		return error;
	}

	/** The watcher of the running transfer, for started and in-progress events. */
	public ae e() {
		if (code != STARTED && code != IN_PROGRESS) {
			throw new IllegalStateException("Only started and in-progress events carry a watcher, this one has code " + code);
		}
		return watcher;
	}

	/** The objects done since the last event, for in-progress events; those not done, for cancelled ones. */
	org.jets3t.service.c.ab[] objects() {
		if (code != IN_PROGRESS && code != CANCELLED) {
			throw new IllegalStateException("Only in-progress and cancelled events carry objects, this one has code " + code);
		}
		return objects;
	}
}
