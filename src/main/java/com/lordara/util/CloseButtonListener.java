/*
 * Closes the dialog holding a FilePropertiesPanel when its Close button fires: it finds the
 * enclosing window through LogUtil.findParentWindow, casts it to JDialog and disposes it, logging
 * any failure through the panel's log.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CloseButtonListener implements ActionListener {
    private FilePropertiesPanel panel;
    
    CloseButtonListener(FilePropertiesPanel panel){
        this.panel = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            JDialog dialog = (JDialog)LogUtil.findParentWindow(panel.closeButton.getParent());
            dialog.dispose();

        } catch (Exception ex) {
            panel.log.removeEntry("Exception in Closing Native File System Property Panel." + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex));
            return;
        }
    }
}
