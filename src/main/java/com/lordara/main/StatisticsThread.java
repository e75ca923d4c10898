/*
 * Background loop that refreshes the panel's statistics every 30 seconds until the panel's
 * finished flag becomes true, and skips refreshes in one-second steps while isClosing is true.
 * StatisticsCheckThread sets and clears finished, so the loop ends on its next check after that
 * thread sets the flag.
 */
package com.lordara.main;

import java.util.Calendar;

import com.lordara.util.LogUtil;

final class StatisticsThread extends Thread {
    /**
     * QueuePanel frame
     */
    private QueuePanel frame;

    StatisticsThread(QueuePanel uploadQueueFrame, String threadName) {
        super(threadName);
        this.frame = uploadQueueFrame;
    }

    @Override
    public final void run() {
        // When the panel has no frame, the thread ends at once without touching finished.
        if (this.frame.frame == null) {
            return;
        }
        while (!this.frame.finished) {
            // While closing, statistics are skipped and finished is checked again every second.
            if (this.frame.isClosing) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    String stack = LogUtil.stackTraceToString(ex);
                    this.frame.removeEntry("Exception error in sleep in Statistics- "
                            + ex.getMessage() + " Stacktrace " + stack);
                }
                continue;
            }
            // The refresh comes before the sleep, so the first statistics appear as soon as the
            // thread starts; later ones come 30 seconds apart, plus the time showStatistics itself
            // takes.
            this.frame.showStatistics();
            try {
                this.frame.setStatus("Sleep(30000) while running statistics "
                        + this.frame.statisticsThread.toString());
                Thread.sleep(30000);
                this.frame.setStatus("Sleep mode : "
                        + Calendar.getInstance().getTime().toString());
            } catch (InterruptedException ex) {
                String stack = LogUtil.stackTraceToString(ex);
                this.frame.removeEntry("Exception error in sleep in Statistics- "
                        + ex.getMessage() + " Stacktrace " + stack);
            }
        }
    }
}
