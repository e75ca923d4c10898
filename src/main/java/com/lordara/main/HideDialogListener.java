/*
 * Closes the dialog holding the invalidation panel when Add More is pressed, after saving the
 * selected domain into the panel's domainName so it is still known when the panel is shown again.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * <p>Description: Listener To hide the invalidation panel
 * </p>
 */

final class HideDialogListener implements ActionListener {
    private CreateInvalidationPanel panel = null;
    HideDialogListener(CreateInvalidationPanel panel) {
    	this.panel=panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            if (panel.domainComboBox.getSelectedIndex() >= 0) {
            	panel.domainName = (String) panel.domainComboBox.getSelectedItem();
            }
            // The window found from the cancel button's container is cast to JDialog; a non-dialog
            // window fails the cast and is only logged by the catch below.
            JDialog dialog = (JDialog)com.lordara.util.LogUtil.findParentWindow(panel.cancelButton.getParent());
            if (dialog != null) {
                dialog.dispose();
            }
            panel.messenger.showStatus(
            		"Cloud Front create invalidation panel get hide", false);
        }
        catch (Exception ex) {
        	panel.controller.removeEntry(
            		"Exception while hiding create invalidation dialog "+ex.toString());
        }
    }
}
