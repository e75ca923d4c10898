/*
 * Cancel-button handler that asks the queue panel to close and reports any failure back through
 * the panel instead of letting it escape.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelQueueListener implements ActionListener {

    /**
     * QueuePanel
     */
    private QueuePanel frame;

    CancelQueueListener(QueuePanel uploadQueueFrame) {
        frame = uploadQueueFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            frame.closeFrame();
        } catch (Exception ex) {
            // Any exception is caught here; its message and full stack trace are joined into one
            // string and handed to removeEntry.
            String stack = LogUtil.stackTraceToString(ex);
            frame.removeEntry("Error while Cancelling Queue "
                    + ex.getMessage() + " Stacktrace " + stack);
        }

    }
}
