package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that applies the Pause filter to the queue.
 * 
 */
final class PauseActionListener implements ActionListener {

    /**
     * The window.
     */
    private QueuePanel window;

    /**
     * Instantiates a new pause action listener.
     * 
     * @param w
     *            The handler
     */
    PauseActionListener(final QueuePanel w) {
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
        // Switches the queue view to the Pause filter; the listener keeps no state, so repeated
        // clicks apply the same filter.
        this.window.setFilters(QueueFilterMode.Pause);
    }
}
