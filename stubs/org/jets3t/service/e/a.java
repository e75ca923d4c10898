/*
 * Stand-in for the renamed JetS3t API (copy event e.a of the multi-object service e.m), like
 * JetS3t 0.9.4's org.jets3t.service.multithread.CopyObjectsEvent.
 */
package org.jets3t.service.e;

public class a extends TransferEvent {

	a(int code, Throwable error, ae watcher, org.jets3t.service.c.ab[] objects) {
		super(code, error, watcher, objects);
	}
}
