package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionListener400 implements ActionListener {

    private ImportExportJobPanel panel;

    ActionListener400(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    /**
     * Calls access$400 with the panel only; the event is dropped.
     */
    public final void actionPerformed(ActionEvent ae) {
        ImportExportJobPanel.access$400(this.panel);
    }
}
