package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondActionListener400 implements ActionListener {

    private ImportExportJobPanel panel;

    SecondActionListener400(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    /**
     * Same target as JobStatusMenuItemListener: both listeners end in showJobStatus.
     */
    public final void actionPerformed(ActionEvent ae) {
        ImportExportJobPanel.showJobStatus(this.panel);
    }
}
