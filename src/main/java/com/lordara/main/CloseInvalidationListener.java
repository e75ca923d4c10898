/*
 * Disposes the dialog that hosts the invalidation panel when its close button is pressed, then
 * reports the closing on the panel's status display; any failure goes to the main window's log.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CloseInvalidationListener implements ActionListener {
    
    private InvalidationPanel invalidationPanel = null;
    
    CloseInvalidationListener(InvalidationPanel invalidationPanel) {
        this.invalidationPanel = invalidationPanel;
    }
    
    public final void actionPerformed(ActionEvent e) {
        try {
            // A non-JDialog ancestor makes this cast throw, so the dialog stays open and only the
            // log entry is written.
            JDialog dlgOpenItem =
                    (JDialog) LogUtil.findParentWindow(invalidationPanel.closeButton.getParent());
            if (dlgOpenItem != null) {
                dlgOpenItem.dispose();
            }
            invalidationPanel.statusPanel.showStatus("Cloud Front invalidation panel get closed", false);
        } catch (Exception ex) {
            invalidationPanel.mainWindow.removeEntry(
                    "Exception while closing invalidation list dialog " + ex.toString());
        }
    }
}
