package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for reload the panel
 * 
 * 
 */
final class ReloadActionListener2 implements ActionListener {

    final TaskMonitor target;

    /**
     * panel is not stored; only target is used.
     */
    ReloadActionListener2(ComparisonPanel panel, TaskMonitor target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent evt) {
        // A new thread per click runs openCompareHelp off the event thread.
        ReloadThread thread = new ReloadThread(this);
        thread.start();
    }
}
