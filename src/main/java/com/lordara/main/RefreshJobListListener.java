/*
 * Reloads the job list on demand, wrapping the work in debug log entries and status-bar messages.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class RefreshJobListListener implements ActionListener {

    private ImportExportJobPanel panel;

    RefreshJobListListener(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent ae) {
        this.panel.app.logDebug("Enter: Refresh Job list");
        this.panel.app.showStatusMessage("Refreshing Job list..");
        // Clearing is skipped when no table exists yet, but loadJobList still runs either way.
        if (this.panel.jobTable != null) {
            LogUtil.clearJXTable(this.panel.jobTable);
        }

        this.panel.loadJobList();
        this.panel.app.showStatusMessage("Job list refreshed .");
        this.panel.app.logDebug("Exit: Refresh Job list");
    }
}
