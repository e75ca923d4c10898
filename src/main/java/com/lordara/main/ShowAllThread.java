/*
 * Runs on its own thread to remove the comparison filter and rebuild the tree. The filter is set
 * to ShowAll before clearTree and loadTreeTable so that the reload sees it, and progress and
 * errors are reported through the panel.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

/**
 * Thread to reflect changes on clickshow all button
 * 
 */
final class ShowAllThread extends TaskThread {

    private ShowAllActionListener listener = null;

    /**
     * The task manager and name go to TaskThread; ShowAllActionListener checks for a running task
     * under this same name.
     */
    ShowAllThread(ShowAllActionListener listener, TaskManager tm, String name) {
        super(tm, name);
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            listener.panel.showMessage("Showing all data..", 0);
            listener.panel.setFilter(ComparisonMode.ShowAll);
            listener.panel.clearTree();
            // loading tree again
            listener.panel.loadTreeTable();
            listener.panel.showMessage("All items have been shown.", 0);
        } catch (Exception e) {
            String stk = LogUtil.stackTraceToString(e);
            listener.panel.logger.removeEntry(" Exception While showing all data in comparer- " + e.getMessage() + "Stacktrace " + stk);
        }
    }

}
