/*
 * Disposes the dialog that contains the job panel when its action fires, logging any exception
 * through the panel's application rather than throwing it.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CloseStatisticsListener implements ActionListener {

    private ImportExportJobPanel panel;

    CloseStatisticsListener(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent ae) {
        try {
            JDialog dialog;
            // A window that is not a JDialog throws ClassCastException, which is caught below; a
            // null result skips disposal.
            if ((dialog = (JDialog) LogUtil.findParentWindow(this.panel.updateJobButton.getParent())) != null) {
                dialog.dispose();
            }
        } catch (Exception e) {
            this.panel.app.logError("Exception while closing job statistics panel." + e.getMessage());
        }
    }
}
