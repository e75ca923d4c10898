/*
 * Stand-in for the renamed JetS3t API (time formatter h.e): a
 * org.jets3t.service.utils.TimeFormatter of JetS3t 0.9.4.
 */
package org.jets3t.service.h;

import org.jets3t.service.utils.TimeFormatter;

public class e extends TimeFormatter {

	public e() {
		super();
	}

	/** The seconds as text, e.g. "1 minute 5 seconds" (QueueListener's time left and time spent). */
	public String a(long seconds) {
		return formatTime(seconds);
	}
}
