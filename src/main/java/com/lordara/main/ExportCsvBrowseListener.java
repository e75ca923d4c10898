package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action event of the browse button to ExportCsvPanel.browseActionPerformed.
 */
final class ExportCsvBrowseListener implements ActionListener {
    private ExportCsvPanel panel;

    ExportCsvBrowseListener(ExportCsvPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        ExportCsvPanel.browseActionPerformed(panel, ae);    	
    }
}
