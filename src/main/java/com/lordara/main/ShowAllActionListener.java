/*
 * Handles the show-all button by starting a ShowAllThread registered under the task name "Loading"
 * in the panel's filterText task manager; a click while that task is running only shows a message.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener to handle click of showall button
 * 
 */
final class ShowAllActionListener implements ActionListener {

    /**
     * ShowAllThread reaches the panel through this field.
     */
    final ComparisonPanel panel;

    ShowAllActionListener(ComparisonPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent evt) {
        if (panel.filterText.isTaskRunning("Loading") == true) {
            panel.showMessage("Loading is already running. Do any operation after completing the process", 0);
            panel.showFilteredMessage();
            return;
        }
        panel.selectedFilter = "showall";
        Thread thread = new ShowAllThread(this,panel.filterText,"Loading");
        thread.start();
    }
}
