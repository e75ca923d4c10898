/*
 * Action handler that starts a new ProcessQueueThread on each click and passes itself in, so the
 * thread reaches the panel through the frame field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StatisticsStartListener implements ActionListener {

    /**
     * QueuePanel frame
     */
    final QueuePanel frame;

    StatisticsStartListener(QueuePanel uploadQueueFrame) {
        frame = uploadQueueFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ProcessQueueThread pqt = new ProcessQueueThread(this);
        pqt.start();
    }
}
