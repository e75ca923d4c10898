package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionListener900 implements ActionListener {

    private ImportExportJobPanel panel;

    ActionListener900(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    /**
     * Forwards each action event, unchanged, to the panel through access$900.
     */
    public final void actionPerformed(ActionEvent ae) {
        ImportExportJobPanel.access$900(this.panel, ae);
    }
}
