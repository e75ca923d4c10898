/*
 * Thread that runs the panel's queue processing; if that fails with a runtime exception, the
 * message and stack are logged through removeEntry and the process button is enabled again.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class UploadQueueThread extends Thread {
    private QueuePanel frame;

    UploadQueueThread(QueuePanel uploadQueueFrame) {
        super();
        frame = uploadQueueFrame;
    }

    @Override
    public final void run() {
        try {
            frame.runQueue();
        } catch (RuntimeException ex) {
            String stack = LogUtil.stackTraceToString(ex);
            frame.removeEntry("Exception in action performed of ProcessQueue for Upload:"
                            + ex.getMessage() + " Stacktrace " + stack);
            // Re-enabled only on failure; after a normal return the button stays however runQueue
            // left it.
            frame.processButton.setEnabled(true);
        }
    }
}
