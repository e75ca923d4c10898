package com.lordara.main;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

/**
 * Opens the dialog filled from the selected row. Only the MIME type can be changed.
 */
final class EditMimeTypeListener implements ActionListener {
    private MimeTypeEditorPanel p;

    EditMimeTypeListener(MimeTypeEditorPanel p) {
        this.p = p;
    }

    public final void actionPerformed(ActionEvent arg0) {
        int index;
        String extension = null;
        // Set before buildDialog so the title reads "Edit MimeType".
        p.editMode = true;
        try {
            p.buildDialog();
        } catch (Exception ex) {
            String err = LogUtil.stackTraceToString(ex);
            p.logger.removeEntry("EditMimeTypes Class : Exception in initComponents() Event- btnEdit"
                    + ex.getMessage() + "Stacktrace " + err);
        }
        index = p.table.getSelectedRow();
        index = p.table.convertRowIndexToModel(index);
        // A negative index means no row is selected. The dialog built above is then never shown.
        if (index < 0) {
            JOptionPane.showMessageDialog(p.dialog, "Select a row to edit.");
            p.statusReporter.showStatus("Select a row to edit.", false);
            return;
        }
        try{
        extension = p.tableModel.getValueAt(index, 0).toString();
        }catch (ArrayIndexOutOfBoundsException e) {
            p.logger
                    .setStatus("Exception caught while getting values from table "
                            + e.getMessage());
        }
        if (extension == null) {
            return;
        }

        String mimetype;
        try {
        mimetype = p.tableModel.getValueAt(index, 1).toString();
        } catch (ArrayIndexOutOfBoundsException e) {
            p.logger
            .setStatus("Exception caught while getting values from table "
                    + e.getMessage());
            return;
        }
        if (mimetype == null) {
            return;
        }
        p.extensionField.setText(extension);
        // added extension should be non editable
        p.extensionField.setEditable(false);
        p.mimeTypeField.setText(mimetype);
        // Stores the model index, not the view index, for writing the row back.
        p.editRowIndex = index;

        p.messageLabel.setText("Extension can not be changed");
        p.messageLabel.setForeground(Color.RED);

        // The dialog is modal, so this blocks until it is closed.
        p.dialog.setVisible(true);
    }
}
