/*
 * Stand-in for the renamed JetS3t API (download event e.f of the multi-object service e.m), like
 * JetS3t 0.9.4's org.jets3t.service.multithread.DownloadObjectsEvent.
 */
package org.jets3t.service.e;

public class f extends TransferEvent {

	f(int code, Throwable error, ae watcher, org.jets3t.service.c.ab[] objects) {
		super(code, error, watcher, objects);
	}
}
