package com.lordara.main;

/**
 * The Class HidePanelsWorker.
 */
final class HidePanelsWorker extends Thread {

    /**
     * The listener.
     */
    private HidePanelsListener listener;

    /**
     * HidePanelsWorker.
     * 
     * @param hidePanelsListener
     *            The listener
     */
    HidePanelsWorker(final HidePanelsListener hidePanelsListener) {
        this.listener = hidePanelsListener;
    }
    
    /**
     * do the work of this thread, run.
     */
    @Override
    public void run() {

        // Runs on the worker thread, not the event thread: the controls are hidden first, then the
        // failed queues are reset.
        this.listener.window.retryButton.setVisible(false);
        this.listener.window.bucketPanel.retryButton.setVisible(false);
        this.listener.window.resetFailedQueues();

    }

}
