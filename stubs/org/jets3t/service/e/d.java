/*
 * Stand-in for the renamed JetS3t API (delete event e.d of the multi-object service e.m), like
 * JetS3t 0.9.4's org.jets3t.service.multithread.DeleteObjectsEvent.
 */
package org.jets3t.service.e;

public class d extends TransferEvent {

	d(int code, Throwable error, ae watcher, org.jets3t.service.c.ab[] objects) {
		super(code, error, watcher, objects);
	}

	/** The deleted objects (MultiQueueListener, DeleteProgressListener). */
	public org.jets3t.service.c.ab[] d() {
		return objects();
	}
}
