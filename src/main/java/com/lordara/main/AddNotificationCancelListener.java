/*
 * Closes the dialog that holds the add notification panel when its cancel action fires. It reports
 * the start and the end on the explorer's status line, and logs any exception through removeEntry.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class AddNotificationCancelListener implements ActionListener
{
    private NotificationPanel panel;
    
    
    AddNotificationCancelListener(final NotificationPanel c_) {
        this.panel = c_;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        try {
            this.panel.explorer.setStatus("Closing add notification panel.");
            final JDialog jDialog;
            // The dialog is found from the add button's parent container. When no window is found,
            // nothing is disposed and the closed status is not shown.
            if ((jDialog = (JDialog)LogUtil.findParentWindow(this.panel.addButton.getParent())) != null) {
                jDialog.dispose();
                this.panel.explorer.setStatus("Add notification panel has been closed.");
            }
        }
        catch (Exception ex) {
            this.panel.explorer.removeEntry("Exception while closing add notification panel." + ex.getMessage());
        }
    }
}
