package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action event to panel.cancelTasks.
 */
final class ExplorerActionForwarder2 implements ActionListener {
    private ExportCsvPanel panel;

    ExplorerActionForwarder2(ExportCsvPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        panel.cancelTasks(ae);    	
    }
}
