/*
 * Handles the set-rule button of CorsConfigPanel: it logs the click, marks the panel modified,
 * then closes the dialog that contains the button.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class SetRemoveActionListener implements ActionListener {
    private CorsConfigPanel panel;

    SetRemoveActionListener(CorsConfigPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.logger.setStatus("Clicking on Set bucket CORS Config");
        panel.modified = true;
        JDialog dialog = null;
        try {
            Container container = panel.setRuleButton.getParent();
            // Any failure here, including an enclosing window that is not a JDialog, leaves dialog
            // null, so nothing is disposed.
            dialog = (JDialog) LogUtil.findParentWindow(container);
        } catch (Exception e) {
        }

        if (dialog != null) {
            dialog.dispose();
        }

    }
}
