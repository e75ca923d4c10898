/*
 * Button handler that applies the Running filter mode to the queue panel; the event itself is
 * ignored.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FilterRunningListener implements ActionListener {

    /**
     * QueuePanel
     */
    private QueuePanel frame;

    FilterRunningListener(QueuePanel uploadQueueFrame) {
        frame = uploadQueueFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // applyFilter is called on every click, whether or not Running is already the current
        // mode.
        frame.applyFilter(QueueFilterMode.Running);
    }
}
