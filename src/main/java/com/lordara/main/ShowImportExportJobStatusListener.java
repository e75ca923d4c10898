/*
 * Any action on the control it is registered on passes the stored panel to the static
 * ImportExportJobPanel.showJobStatus; the ActionEvent itself is never read.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowImportExportJobStatusListener implements ActionListener {

    private ImportExportJobPanel panel;

    ShowImportExportJobStatusListener(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    /**
     * Same target as JobStatusMenuItemListener: both listeners end in showJobStatus.
     */
    public final void actionPerformed(ActionEvent ae) {
        ImportExportJobPanel.showJobStatus(this.panel);
    }
}
