/*
 * Stand-in for the renamed JetS3t API (cancel handle d.a_2): cancels a run of the multi-object
 * service through its JetS3t 0.9.4 org.jets3t.service.multi.CancelEventTrigger.
 */
package org.jets3t.service.d;

import org.jets3t.service.multi.CancelEventTrigger;

public class a_2 {

	private final CancelEventTrigger trigger;

	private final Object eventSource;

	public a_2(CancelEventTrigger trigger, Object eventSource) {
		this.trigger = trigger;
		this.eventSource = eventSource;
	}

	/** Cancels the run (DeleteProgressDialog's cancel button). */
	public void a() {
		trigger.cancelTask(eventSource);
	}
}
