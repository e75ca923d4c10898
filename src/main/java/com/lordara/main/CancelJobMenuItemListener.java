package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelJobMenuItemListener implements ActionListener {

    private ImportExportJobPanel panel;

    CancelJobMenuItemListener(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    /**
     * Calls cancelJob with the panel only; the event is dropped.
     */
    public final void actionPerformed(ActionEvent ae) {
        ImportExportJobPanel.cancelJob(this.panel);
    }
}
