/*
 * Starts a new OpenCompareHelpThread for each action event, passing this listener so the thread
 * can reach the TaskMonitor held in target.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for reload the panel
 * 
 * 
 */
final class CompareHelpLinkListener implements ActionListener {

    final TaskMonitor target;

    CompareHelpLinkListener(ComparisonPanel panel, TaskMonitor target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent evt) {
        OpenCompareHelpThread thread = new OpenCompareHelpThread(this);
        thread.start();
    }
}
