/*
 * Thread, with a caller-given name, that runs the panel's performMutipartUploadJob on its own, so
 * the caller does not block on it.
 */
package com.lordara.main;

final class QueueWorkerThread extends Thread {

    /**
     * QueuePanel
     */
    private QueuePanel frame;

    QueueWorkerThread(QueuePanel uploadQueueFrame, String threadName) {
        super(threadName);
        this.frame = uploadQueueFrame;
    }

    @Override
    public final void run() {
        this.frame.performMutipartUploadJob();
    }
}
