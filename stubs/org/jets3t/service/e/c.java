/*
 * Stand-in for the renamed JetS3t API (upload event e.c of the multi-object service e.m), like
 * JetS3t 0.9.4's org.jets3t.service.multithread.CreateObjectsEvent.
 */
package org.jets3t.service.e;

public class c extends TransferEvent {

	c(int code, Throwable error, ae watcher, org.jets3t.service.c.ab[] objects) {
		super(code, error, watcher, objects);
	}
}
