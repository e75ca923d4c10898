package com.lordara.main;

/**
 * The Class HidePanelsAltWorker.
 */
final class HidePanelsAltWorker extends Thread {

    /**
     * The listener.
     */
    private HidePanelsAltListener listener;

    /**
     * HidePanelsAltWorker.
     * 
     * @param hidePanelsAltListener
     *            The listener
     */
    HidePanelsAltWorker(final HidePanelsAltListener hidePanelsAltListener) {
        this.listener = hidePanelsAltListener;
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
