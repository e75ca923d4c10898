package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action event to panel.showError.
 */
final class ExplorerActionForwarderTwo implements ActionListener {

    private ExportCsvPanel panel;

    ExplorerActionForwarderTwo(ExportCsvPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        panel.showError(ae);
    }
}
