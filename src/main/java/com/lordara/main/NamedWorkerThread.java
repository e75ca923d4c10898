/*
 * Thread, given a caller-chosen name, whose only job is to call the queue panel's repaintTable
 * away from the calling thread.
 */
package com.lordara.main;

final class NamedWorkerThread extends Thread {

    /**
     * QueuePanel
     */
    private QueuePanel frame;

    NamedWorkerThread(QueuePanel uploadQueueFrame, String threadName) {
        super(threadName);
        this.frame = uploadQueueFrame;
    }

    @Override
    public final void run() {
        this.frame.repaintTable();
    }
}
