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

	/** A handle that cancels the run, for the progress dialog's cancel button (DeleteProgressListener). */
	public org.jets3t.service.d.a_2 k() {
		return new org.jets3t.service.d.a_2(getCancelEventListener(), this);
	}
}
