package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that pauses the selected queue rows.
 * 
 */
final class PauseQueueListener implements ActionListener {

    /**
     * The handler.
     */
    private QueuePanel window;

    /**
     * Instantiates a new pause queue listener.
     * 
     * @param w
     *            The handler
     */
    PauseQueueListener(final QueuePanel w) {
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
        // Shares the selected-row path with ResumeQueueListener, differing only in the
        // QueueControl value passed.
        this.window.doOperationOnSelectedRows(QueueControl.Pause);
    }

}
