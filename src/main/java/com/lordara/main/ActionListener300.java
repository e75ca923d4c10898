package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionListener300 implements ActionListener {

    private ImportExportJobPanel panel;

    ActionListener300(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    /**
     * Calls access$300 with the panel only; the event is dropped.
     */
    public final void actionPerformed(ActionEvent ae) {
        ImportExportJobPanel.access$300(this.panel);
    }
}
