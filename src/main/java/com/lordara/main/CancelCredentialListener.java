/*
 * Handles Cancel in the credentials dialog. It posts a cancellation status on the main window and
 * disposes the window around the dialog panel, logging any failure.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CancelCredentialListener implements ActionListener {
    private CredentialsDialog dialog;

    CancelCredentialListener(CredentialsDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent arg0) {

        try {

            // The enclosing window is found from the panel's parent and cast to JDialog. If the
            // panel sits in another kind of window, the cast fails and the exception is logged.
            dialog.mainWindow.showStatus(
                    "Add Credential operation has been cancelled.", false);
            ((JDialog) LogUtil.findParentWindow(dialog.dialogPanel
                    .getParent())).dispose();

        } catch (Exception e) {
            String err = LogUtil.stackTraceToString(e);
            dialog.logger
                    .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                            + e.getMessage() + "Stacktrace " + err);
        }
    }
}
