package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that stops the selected operations.
 * 
 */

final class DefaultActionListener implements ActionListener {

    /**
     * The handler.
     */
    private QueuePanel window;

    /**
     * Instantiates a new default action listener.
     * 
     * @param w
     *            The handler
     */
    DefaultActionListener(final QueuePanel w) {
        this.window = w;
    }

    /**
     * do the action to be done by this event.
     * 
     * @param evt
     *            The evt
     */
    @Override
    public void actionPerformed(final ActionEvent evt) {
        // The event itself is ignored; every trigger stops whatever operations are selected at
        // that moment.
        this.window.stopSelectedOperations();
    }
}
