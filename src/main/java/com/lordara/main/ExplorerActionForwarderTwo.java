package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action event of the cancel button to ExportCsvPanel.cancelActionPerformed.
 */
final class ExplorerActionForwarderTwo implements ActionListener {

    private ExportCsvPanel panel;

    ExplorerActionForwarderTwo(ExportCsvPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        ExportCsvPanel.cancelActionPerformed(panel, ae);
    }
}
