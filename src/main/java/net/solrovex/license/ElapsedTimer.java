/*
 * Measures wall-clock time between a start() call and a later stop() call, both taken from the
 * current Calendar time.
 */
package net.solrovex.license;

import java.util.Calendar;
import java.util.Date;

public final class ElapsedTimer {

    private Date startTime = null;
    private Date endTime = null;

    public ElapsedTimer() {
    }

    public final void start() {
        startTime = Calendar.getInstance().getTime();
    }

    public final void stop() {
        endTime = Calendar.getInstance().getTime();
    }

    public final long getElapsedMillis() {
        // Stays -1 unless both start() and stop() have run. For example, start at 1000 ms and stop
        // at 1250 ms gives 250.
        long elapsed = -1L;
        if (endTime != null && startTime != null) {
            elapsed = endTime.getTime() - startTime.getTime();
        }
        return elapsed;
    }
}
