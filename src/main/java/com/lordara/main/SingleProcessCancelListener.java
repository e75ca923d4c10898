/*
 * Cancel handler for a single process: it first tries to close the queue panel and calls
 * checkAndCloseSingleProcess only when closeFrame returns true.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SingleProcessCancelListener implements ActionListener {

    /**
     * QueuePanel
     */
    private QueuePanel frame;

    SingleProcessCancelListener(QueuePanel uploadQueueFrame) {
        frame = uploadQueueFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            if (frame.closeFrame()) {
                frame.checkAndCloseSingleProcess();
            }
        } catch (Exception e1) {
            // Errors from either call are logged on the current bucket with their message only,
            // without a stack trace.
            frame.currentBucket
                    .error("Exception in set Progress For Single Process Cancel "
                            + e1.getMessage());
        }
    }
}
