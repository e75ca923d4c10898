/*
 * Starts a new CompareThread on each action event, so the frame's compare help is opened on a
 * separate thread rather than in the event handler.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CompareStartListener implements ActionListener {

    final TaskMonitor frame;

    CompareStartListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent ae) {
        CompareThread thread = new CompareThread(this);
        thread.start();

    }

}
