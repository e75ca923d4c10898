/*
 * Removes the selected mime-type row from the panel's table. If MimeTypes knows the extension, the
 * extension is also removed from MimeTypes. With no selection, the user is told through a message
 * box and the status line, and nothing changes.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.lordara.util.MimeTypes;
import com.lordara.util.LogUtil;

final class RemoveMimeTypeListener implements ActionListener {
    private MimeTypeEditorPanel panel;

    RemoveMimeTypeListener(MimeTypeEditorPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent arg0) {
        try {

            int index = 0;
            String extension = null;
            // The view row is mapped to the model so that removal hits the right row when the
            // table is sorted or filtered.
            if (panel.table.getSelectedRow() >= 0) {
                index = panel.table.getSelectedRow();
                index = panel.table.convertRowIndexToModel(index);
                try {
                    // index is a model index, so read from the model
                    extension = (String) panel.tableModel.getValueAt(index, 0);
                } catch (ArrayIndexOutOfBoundsException e) {
                    panel.logger
                            .setStatus("Exception caught while getting values from table "
                                    + e.getMessage());
                }
                // A null extension leaves both the table and MimeTypes unchanged.
                if (extension == null) {
                    return;
                }
                // The table row is removed before MimeTypes is checked, so if that check or the
                // removal throws, the row is already gone from the table.
                panel.tableModel.removeRow(index);
                boolean present = MimeTypes.isKnownExtension(extension);
                if (present) {
                    MimeTypes.removeMimeType(extension);
                }

            } else {
                JOptionPane.showMessageDialog(panel.dialog, "Select a row to remove.");
                panel.statusReporter.showStatus("Select a row to remove.", false);
            }
        } catch (RuntimeException ex) {
            String err = LogUtil.stackTraceToString(ex);
            panel.logger.removeEntry("EditMimeTypes Class : Exception in initComponents() Event- btnRemove"
                    + ex.getMessage() + "Stacktrace " + err);
        } catch (Exception ex) {
            String err = LogUtil.stackTraceToString(ex);
            panel.logger.removeEntry("EditMimeTypes Class : Exception in initComponents() Event- btnRemove"
                    + ex.getMessage() + "Stacktrace " + err);
        }
    }
}
