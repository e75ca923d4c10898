/*
 * Change listener that hands each change event to a new StatisticsCheckThread, so the tab check
 * and any statistics start run off the event thread.
 */
package com.lordara.main;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class StatisticsChangeListener implements ChangeListener {

    /**
     * frame
     */
    final QueuePanel frame;

    StatisticsChangeListener(QueuePanel uploadQueueFrame) {
        frame = uploadQueueFrame;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        StatisticsCheckThread checkthread = new StatisticsCheckThread(this,
                "check statistics");
        checkthread.start();
    }
}
