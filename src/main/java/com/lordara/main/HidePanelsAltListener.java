package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * Listener that hides the failed queue controls and resets the failed queues
 * in a background thread.
 * 
 */
final class HidePanelsAltListener implements ActionListener {

    /**
     * The window.
     */
    final QueuePanel window;

    /**
     * Instantiates a new hide panels alt listener.
     *
     * @param w            The handler
     */
    HidePanelsAltListener(final QueuePanel w) {
        this.window = w;
    }

    /**
     * do the action to be done by this event.
     * 
     * @param e
     *            The e
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        try {
            // The hide and reset happen on a separate thread so the event handler returns at once.
            HidePanelsAltWorker worker = new HidePanelsAltWorker(this);
            worker.start();
        } catch (RuntimeException exc) {
            String excDetails = LogUtil.stackTraceToString(exc);
            this.window.removeEntry("Exception while updating All failed Queue"
                    + exc.getMessage() + " Stacktrace " + excDetails);
        }

    }
}
