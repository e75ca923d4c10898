package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that stops the operations of the selected running rows.
 * 
 */

final class ProcessSelectedListener implements ActionListener {

    /**
     * The window.
     */
    private QueuePanel window;

    /**
     * Instantiates a new process selected listener.
     * 
     * @param w
     *            The handler
     */
    ProcessSelectedListener(final QueuePanel w) {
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
        // The selection is narrowed by getSelectedRunningRows before stopping; this listener does
        // not look at row states itself.
        Integer[] selectedrows = this.window.getSelectedRunningRows();
        this.window.stopOperationsForRows(selectedrows);
    }

    
}
