package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionListener1200 implements ActionListener {

    private ImportExportJobPanel panel;

    ActionListener1200(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    /**
     * Passes the event on to access$1200; this listener keeps no state.
     */
    public final void actionPerformed(ActionEvent ae) {
        ImportExportJobPanel.access$1200(this.panel, ae);
    }
}
