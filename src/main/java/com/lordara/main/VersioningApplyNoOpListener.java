/*
 * An action listener for a versioning panel whose handler takes no action, so attaching it changes
 * nothing a source does.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VersioningApplyNoOpListener implements ActionListener {
    private VersioningPanel panel;

    VersioningApplyNoOpListener(VersioningPanel target) {
        this.panel = target;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // Intentionally empty; the apply logic lives in ApplyListener.
    }
}
