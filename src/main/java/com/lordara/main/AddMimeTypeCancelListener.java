/*
 * Handles Cancel in the add-MIME-type dialog: it reports the cancellation through the editor's
 * status reporter, then closes the enclosing dialog found from the cancel button's parent.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class AddMimeTypeCancelListener
    implements ActionListener {
    private MimeTypeEditorPanel editor;
    AddMimeTypeCancelListener(MimeTypeEditorPanel editor0) {
      editor = editor0;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
      try {
        editor.statusReporter.showStatus("Add Mimetype operation has been cancelled",false);

        (
            (JDialog)LogUtil.findParentWindow(editor.cancelButton.
                getParent())).dispose();
      }
      catch (Exception e0) {
        // Any exception here, including a failed cast when that window is not a JDialog, is passed
        // with its stack trace to logger.removeEntry.
        String stackTrace = LogUtil.stackTraceToString(e0);
        editor.logger.removeEntry(
            "EditMimeTypes Class : Exception in initComponents() Event- btnAddCancel" +
            e0.getMessage() + "Stacktrace " + stackTrace);
      }
    }
  }
