/*
 * Opens the mime-type dialog in edit mode for the selected table row. It preloads the row's
 * extension and mime type and makes the extension field read-only. The selected view row is mapped
 * to a model row, which is stored on the panel as editRowIndex.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class EditMimeTypeListener implements ActionListener {
    private MimeTypeEditorPanel panel;

    EditMimeTypeListener(MimeTypeEditorPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent arg0) {
        int index;
        String extension = null;
        // This is set before buildDialog because buildDialog reads it to choose the edit title.
        panel.editMode = true;
        try {
            panel.buildDialog();
        } catch (Exception ex) {
            String err = LogUtil.stackTraceToString(ex);
            panel.logger.removeEntry("EditMimeTypes Class : Exception in initComponents() Event- btnEdit"
                    + ex.getMessage() + "Stacktrace " + err);
        }
        index = panel.table.getSelectedRow();
        index = panel.table.convertRowIndexToModel(index);
        // A negative index means no row is selected. The user is told in both a message box and on
        // the status line, and the newly built dialog stays hidden.
        if (index < 0) {
            JOptionPane.showMessageDialog(panel.dialog, "Select a row to edit.");
            panel.statusReporter.showStatus("Select a row to edit.", false);
            return;
        }
        // Column 0 holds the extension and column 1 the mime type, which is the order
        // populateTable adds them in.
        try{
        extension = panel.tableModel.getValueAt(index, 0).toString();
        }catch (ArrayIndexOutOfBoundsException e) {
            panel.logger
                    .setStatus("Exception caught while getting values from table "
                            + e.getMessage());
        }
        if (extension == null) {
            return;
        }

        String mimetype;
        try {
        mimetype = panel.tableModel.getValueAt(index, 1).toString();
        } catch (ArrayIndexOutOfBoundsException e) {
            panel.logger
            .setStatus("Exception caught while getting values from table "
                    + e.getMessage());
            return;
        }
        if (mimetype == null) {
            return;
        }
        // These fields belong to the dialog just built, so the values set here appear when it is
        // shown.
        panel.extensionField.setText(extension);
        // added extension should be non editable
        panel.extensionField.setEditable(false);
        panel.mimeTypeField.setText(mimetype);
        // This is a model index, so it still points at the same row if the view is later sorted.
        panel.editRowIndex = index;

        panel.messageLabel.setText("Extension can not be changed");
        panel.messageLabel.setForeground(Color.RED);

        // The dialog is modal, so this call blocks until it is closed.
        panel.dialog.setVisible(true);
    }
}
