/*
 * Handles OK in the add/edit MIME-type dialog. After checking that the extension and MIME type are
 * not blank, it either overwrites the row being edited or appends a row of extension, MIME type
 * and file type to the editor's table model. It then selects that row and closes the dialog. Blank
 * input or an extension already in the table leaves the dialog open, and unexpected exceptions are
 * logged with their stack trace.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.lordara.util.MimeTypes;
import com.lordara.util.LogUtil;

final class AddMimeTypeOkListener
    implements ActionListener {
    private MimeTypeEditorPanel editor;
    AddMimeTypeOkListener(MimeTypeEditorPanel editor0) {
      editor = editor0;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
      try {
        // A blank or all-space extension shows a red message and returns early; the MIME type is
        // checked the same way just below.
        if (editor.extensionField.getText().trim() == null ||
            editor.extensionField.getText().trim().equalsIgnoreCase("")) {
          editor.messageLabel.setText("Extension cannot be blanked");
          editor.messageLabel.
              setForeground(Color.RED);
          return;
        }
        String ext = editor.extensionField.getText().trim();
        String mime = editor.mimeTypeField.getText().trim();
        if (mime == null) {
          editor.messageLabel.setText("MIME-TYPE cannot be blanked");
          editor.messageLabel.
              setForeground(Color.RED);
          return;
        }
        else if (mime.equalsIgnoreCase("")) {
          editor.messageLabel.setText("MIME-TYPE cannot be blanked");
          editor.messageLabel.
              setForeground(Color.RED);
          return;
        }
        String filetype = editor.getFileType(ext);
        if (editor.editMode) {
          // Each column write has its own try, so an out-of-range row index is logged and the
          // other columns are still attempted.
          try {
            (editor.tableModel).setValueAt(ext, editor.editRowIndex, 0);
          }
          catch (ArrayIndexOutOfBoundsException e0) {
            editor.logger.setStatus(
                "Exception caught while setting values from table " +
                e0.getMessage());
          }
          try {
            (editor.tableModel).setValueAt(mime, editor.editRowIndex, 1);
          }
          catch (ArrayIndexOutOfBoundsException e1) {
            editor.logger.setStatus(
                "Exception caught while setting values from table " +
                e1.getMessage());
          }
          try {
            (editor.tableModel).setValueAt(filetype, editor.editRowIndex, 2);
          }
          catch (ArrayIndexOutOfBoundsException e2) {
            editor.logger.setStatus(
                "Exception caught while setting values from table " +
                e2.getMessage());
          }
          // editRowIndex is a model index; converting it keeps the selection on the right row when
          // the table view is sorted.
          int rIndex = editor.table.convertRowIndexToView(editor.editRowIndex);
          editor.table.setRowSelectionInterval(rIndex, rIndex);
        }
        else {
          // Add mode: a table row whose column 0 already matches the extension blocks the add and
          // keeps the dialog open.
          int index = LogUtil.findRowIndex(editor.tableModel, 0, ext);
          if (index >= 0) {

            JOptionPane.showMessageDialog(editor.dialog,
                                          "There is already an entry for the extension: " +
                                          ext);
            editor.statusReporter.showStatus("There is already an entry for the extension:- " + ext,false);
            return;
          }
          try {
            // An extension already known to MimeTypes is not added; the dialog is closed and only
            // a status message is shown. If this check throws, the error is logged and the row is
            // still added.
            if (MimeTypes.isKnownExtension(ext)) {
             editor.statusReporter.showStatus("There is already an entry for this extension:-"+ext,false);
		         ((JDialog)LogUtil.findParentWindow(editor.cancelButton.
                  getParent())).dispose();
		    
		        return ;
            }
          }
          catch (RuntimeException e0) {
            String stackTrace = LogUtil.stackTraceToString(e0);
            editor.logger.removeEntry(
                "EditMimeTypes Class : Exception in initComponents() Event- btnAddOk" +
                e0.getMessage() + "Stacktrace " + stackTrace);
          }
          Vector nrow = new Vector();
          nrow.add(ext);
          nrow.add(mime);
          nrow.add(filetype);
          (editor.tableModel).addRow(nrow);
          // The new row is looked up again by extension and converted to view order before it is
          // selected; a negative view index skips the selection.
          int newrowIndex = LogUtil.findRowIndex(editor.tableModel, 0, ext);
          int newrow = editor.table.convertRowIndexToView(newrowIndex);
          if (newrow >= 0) {
            editor.table.setRowSelectionInterval(newrow, newrow);
          }
        }

        ( (JDialog)LogUtil.findParentWindow(editor.cancelButton.getParent())).
            dispose();
      }
      catch (Exception e0) {
        String stackTrace = LogUtil.stackTraceToString(e0);
        editor.logger.removeEntry("EditMimeType method-btnAddOk error-" +
                                  e0.getMessage() + "Stacktrace " +
                                  stackTrace);
      }
    }
  }
