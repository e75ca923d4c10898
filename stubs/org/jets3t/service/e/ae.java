/*
 * Stand-in for the renamed JetS3t API (transfer watcher e.ae): a
 * org.jets3t.service.multi.ThreadWatcher of JetS3t 0.9.4 for a run of the multi-object service
 * e.m: how many objects are done, bytes moved, rate, time left, and cancelling.
 */
package org.jets3t.service.e;

import org.jets3t.service.io.BytesProgressWatcher;

public class ae extends org.jets3t.service.multi.ThreadWatcher {

	ae(BytesProgressWatcher[] progressWatchers) {
		super(progressWatchers);
	}

	ae(long threadCount) {
		super(threadCount);
	}

	/** Objects done so far ("Deleted a() of b() Files", DeleteProgressListener). */
	public long a() {
		return getCompletedThreads();
	}

	/** Objects in the run (DeleteProgressListener). */
	public long b() {
		return getThreadCount();
	}

	/** True when byte counts, and so the rate, are known (QueueListener shows the rate then). */
	public boolean c() {
		return isBytesTransferredInfoAvailable();
	}

	/** Bytes to move in all (QueueListener). */
	public long d() {
		return getBytesTotal();
	}

	/** Bytes moved so far (QueueListener). */
	public long e() {
		return getBytesTransferred();
	}

	/** Bytes per second (QueueListener). */
	public long f() {
		return getBytesPerSecond();
	}

	/** True when the time left can be told (QueueListener). */
	public boolean g() {
		return isTimeRemainingAvailable();
	}

	/** Seconds left (QueueListener). */
	public long h() {
		return getTimeRemaining();
	}

	/** Cancels the run (QueueListener, MultiQueueListener on a stop request). */
	public void i() {
		cancelTask();
	}

	/** A handle that cancels the run, for the progress dialog's cancel button (DeleteProgressListener). */
	public org.jets3t.service.d.a_2 k() {
		return new org.jets3t.service.d.a_2(getCancelEventListener(), this);
	}
}
