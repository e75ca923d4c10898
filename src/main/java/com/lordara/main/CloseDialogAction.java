/*
 * Disposes the distribution manager's dialog and sets the main window's distributionManager
 * reference to null, so that window no longer points at the closed manager.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogAction implements ActionListener {
    private DistributionManager panel = null;

    CloseDialogAction(DistributionManager panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.dialog.dispose();
        panel.mainWindow.distributionManager = null;
    }
}
