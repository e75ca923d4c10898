/*
 * Handles the save-to-file button of QuickDelete's progress dialog. It reports progress, writes
 * batchResults through writeResultsToCsv and reports csvFilePath. It then sets the cancelled flag,
 * calls stop and closes the dialog.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class SaveDeleteResultListener implements ActionListener {
    private QuickDelete quickDelete;

    SaveDeleteResultListener(QuickDelete parent) {
        this.quickDelete = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        Exception error;
        // A runtime failure in any step skips the steps after it, so the dialog may stay open and
        // cancelled may stay unset; the error is only logged with its stack trace.
        try {
            this.quickDelete.statusListener.showStatus("Multiple object delete result is being saved to CSV file.", false);
            this.quickDelete.writeResultsToCsv(this.quickDelete.batchResults);
            this.quickDelete.statusListener.showStatus(new StringBuilder().append("Multiple object delete result has been saved to CSV file at path ").append(this.quickDelete.csvFilePath).toString(), false);
            this.quickDelete.cancelled = true;
            this.quickDelete.stop();
            this.quickDelete.progressDialog.dispose();
        } catch (RuntimeException e) {
            error = e;
            String stacktrace = LogUtil.stackTraceToString(e);
            this.quickDelete.logger.removeEntry(new StringBuilder().append("Exception in actionEvent of save to file button of QuickDelete.").append(error.getMessage()).append("Stacktrace ").append(stacktrace).toString());
        }

    }
}
