/*
 * Handles the cancel button of QuickDelete's progress dialog: it closes the dialog, reports the
 * cancellation through the status listener, then sets the cancelled flag and calls stop on the
 * QuickDelete.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class CancelQuickDeleteListener implements ActionListener {
    private QuickDelete quickDelete;

    CancelQuickDeleteListener(QuickDelete parent) {
        this.quickDelete = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        Exception error;
        try {
            this.quickDelete.progressDialog.dispose();
            this.quickDelete.statusListener.showStatus("Listing has been cancelled.", false);
            this.quickDelete.cancelled = true;
            this.quickDelete.stop();
        } catch (RuntimeException e) {
            error = e;
            String stacktrace = LogUtil.stackTraceToString(e);
            StringBuilder errBuilder = new StringBuilder();
            this.quickDelete.logger.removeEntry(errBuilder.append("Exception in actionEvent of Cancel button of QuickDelete.").append(error.getMessage()).append("Stacktrace ").append(stacktrace).toString());
        }

    }
}
