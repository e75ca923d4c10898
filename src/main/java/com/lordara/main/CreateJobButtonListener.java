package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CreateJobButtonListener implements ActionListener {

    private ImportExportJobPanel panel;

    CreateJobButtonListener(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    /**
     * Calls createJob with the panel only; the event is dropped.
     */
    public final void actionPerformed(ActionEvent ae) {
        ImportExportJobPanel.createJob(this.panel);
    }
}
