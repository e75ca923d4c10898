package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelJobButtonListener implements ActionListener {

    private ImportExportJobPanel panel;

    CancelJobButtonListener(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    /**
     * Calls cancelJob with the panel only; the event is dropped.
     */
    public final void actionPerformed(ActionEvent ae) {
        ImportExportJobPanel.cancelJob(this.panel);
    }
}
