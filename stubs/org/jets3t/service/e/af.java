/*
 * Stand-in for the renamed JetS3t API (ACL update event e.af of the multi-object service e.m), like
 * JetS3t 0.9.4's org.jets3t.service.multithread.UpdateACLEvent.
 */
package org.jets3t.service.e;

public class af extends TransferEvent {

	af(int code, Throwable error, ae watcher, org.jets3t.service.c.ab[] objects) {
		super(code, error, watcher, objects);
	}

	/** The objects whose ACL was updated (MultiQueueListener). */
	public org.jets3t.service.c.ab[] d() {
		return objects();
	}
}
