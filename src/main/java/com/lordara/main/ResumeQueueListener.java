package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that resumes the selected queue rows.
 * 
 */
final class ResumeQueueListener implements ActionListener {

    /**
     * The window.
     */
    private QueuePanel window;

    /**
     * Instantiates a new resume queue listener.
     * 
     * @param w
     *            The handler
     */
    ResumeQueueListener(final QueuePanel w) {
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
        // Shares the selected-row path with PauseQueueListener, differing only in the QueueControl
        // value passed.
        this.window.doOperationOnSelectedRows(QueueControl.Resume);
    }
}
