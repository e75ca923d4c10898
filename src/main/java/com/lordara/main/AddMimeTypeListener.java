/*
 * Opens the mime-type dialog of a MimeTypeEditorPanel for adding a new entry. It clears the
 * panel's edit flag before rebuilding the dialog so that the dialog gets the add title. Any
 * failure is logged through the panel's logger instead of reaching the event thread.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class AddMimeTypeListener implements ActionListener {
    private MimeTypeEditorPanel panel;

    AddMimeTypeListener(MimeTypeEditorPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent arg0) {
        try {
            panel.editMode = false;
            try {
                panel.logger.setStatus("AddNew Mime type  event invoked");
                panel.buildDialog();
                // Each click builds a new label, so its text is emptied here, and it is made red
                // so that any later message on it shows in red.
                panel.messageLabel.setText("");
                panel.messageLabel.setForeground(Color.RED);
                // buildDialog makes the dialog modal, so this call blocks until the dialog is
                // closed.
                panel.dialog.setVisible(true);
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                panel.logger.removeEntry("EditMimeTypes Class : Exception in addnewMimetypes() "
                        + ex.getMessage() + "Stacktrace " + err);
            }
        } catch (Exception ex) {
            String err = LogUtil.stackTraceToString(ex);
            panel.logger.removeEntry("EditMimeTypes Class : Exception in initComponents() Event -btnAdd"
                    + ex.getMessage() + "Stacktrace " + err);
        }
    }
}
