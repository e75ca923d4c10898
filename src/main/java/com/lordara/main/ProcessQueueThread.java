/*
 * Thread started by StatisticsStartListener that runs the queue through the listener's panel
 * reference, so the click handler returns at once.
 */
package com.lordara.main;

final class ProcessQueueThread extends Thread {
    /**
     * StatisticsStartListener
     */
    private StatisticsStartListener listener;

    /**
     * StatisticsStartListener
     *
     * @param listener StatisticsStartListener
     */
    ProcessQueueThread(StatisticsStartListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.frame.runQueue();
    }
}
