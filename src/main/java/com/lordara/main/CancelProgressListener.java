/*
 * Handles the Cancel button in the progress dialog. It relabels and disables the button right
 * away, which also stops repeated clicks, then queues a CancelDialogTask to perform the cancel
 * itself.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class CancelProgressListener implements ActionListener{

    final ProgressDialog dialog;

    CancelProgressListener(ProgressDialog p_dialog) {
        dialog = p_dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        dialog.cancelButton.setText("Canceling...");

        dialog.cancelButton.setEnabled(false);
        Runnable doHide = new CancelDialogTask(this);

        SwingUtilities.invokeLater(doHide);
    }
}
