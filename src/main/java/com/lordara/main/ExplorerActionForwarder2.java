package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action event of the browse button to ExportCsvPanel.browseActionPerformed.
 */
final class ExplorerActionForwarder2 implements ActionListener {
    private ExportCsvPanel panel;

    ExplorerActionForwarder2(ExportCsvPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        ExportCsvPanel.browseActionPerformed(panel, ae);    	
    }
}
