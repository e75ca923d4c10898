package com.lordara.util;

/**
 * Counts requests sent to the service, in the counters SequenceCounters keeps for the request
 * counter panel.
 */
public final class UsageTracker {

	/**
	 * Counts one POST request, such as a Glacier restore request.
	 */
	public static void recordServiceRequest() {
		SequenceCounters.nextCounterN();
	}
}
