package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on applyButton alongside ApplyListener, so one click runs both.
 */
final class EnableButtonListener2 implements ActionListener {
    private VersioningPanel panel;

    EnableButtonListener2(VersioningPanel target) {
        this.panel = target;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // Intentionally empty; the apply logic lives in ApplyListener.
    }
}
