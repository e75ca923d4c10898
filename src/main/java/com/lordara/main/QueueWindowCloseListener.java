/*
 * Window-closing handler that routes the close through the queue panel's closeFrame and turns any
 * exception into a removeEntry log line with its message and stack trace.
 */
package com.lordara.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.lordara.util.LogUtil;

final class QueueWindowCloseListener extends WindowAdapter {

    /**
     * QueuePanel
     */
    private QueuePanel frame;

    QueueWindowCloseListener(QueuePanel uploadQueueFrame) {
        super();
        this.frame = uploadQueueFrame;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        try {
            this.frame.closeFrame();
        } catch (Exception ex) {
            String stack = LogUtil.stackTraceToString(ex);
            frame.removeEntry("Close Queue Frame:" + ex.getMessage()
                    + " Stacktrace " + stack);
        }
    }
}
