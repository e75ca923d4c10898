/*
 * Handles the Cancel button of the hide-bucket dialog by reporting the cancellation through the
 * controller and disposing the dialog window that contains the button. Any failure is turned into
 * a stack-trace message passed to the controller's removeEntry.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CancelButtonListener implements ActionListener {

    private HideBucketPanel panel;

    CancelButtonListener(HideBucketPanel value) {
        panel = value;
    }

    public final void actionPerformed(ActionEvent e) {
        try {
            panel.controller.setIntValue("Hide bucket operation cancelled.", 0);
            // Expects the button to sit inside a JDialog; any other window type fails the cast and
            // lands in the catch.
            JDialog fj = (JDialog) LogUtil.findParentWindow(panel.cancelButton.getParent());
            fj.dispose();
        } catch (Exception ex) {
            String msg3 = LogUtil.stackTraceToString(ex);
            panel.controller.removeEntry("HideBucketPanel Class: Exception in initComponents() Event - btnCancel" + ex.getMessage() + "Stacktrace " + msg3);
        }
    }
}
