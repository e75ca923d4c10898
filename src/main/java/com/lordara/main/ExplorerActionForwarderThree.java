package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action event of the export button to ExportCsvPanel.exportActionPerformed.
 */
final class ExplorerActionForwarderThree implements ActionListener {

    private ExportCsvPanel panel;

    ExplorerActionForwarderThree(ExportCsvPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        ExportCsvPanel.exportActionPerformed(panel, ae);
    }
}
