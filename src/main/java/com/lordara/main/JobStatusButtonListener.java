package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JobStatusButtonListener implements ActionListener {

    private ImportExportJobPanel panel;

    JobStatusButtonListener(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    /**
     * Calls showJobStatus with the panel only; the event is dropped.
     */
    public final void actionPerformed(ActionEvent ae) {
        ImportExportJobPanel.showJobStatus(this.panel);
    }
}
