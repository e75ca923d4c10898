package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action event to panel.closeScreen.
 */
final class ExplorerActionForwarderThree implements ActionListener {

    private ExportCsvPanel panel;

    ExplorerActionForwarderThree(ExportCsvPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        panel.closeScreen(ae);
    }
}
