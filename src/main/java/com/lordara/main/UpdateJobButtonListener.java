package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UpdateJobButtonListener implements ActionListener {

    private ImportExportJobPanel panel;

    UpdateJobButtonListener(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    /**
     * Calls updateJob with the panel only; the event is dropped.
     */
    public final void actionPerformed(ActionEvent ae) {
        ImportExportJobPanel.updateJob(this.panel);
    }
}
