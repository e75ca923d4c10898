package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands Enter in the maximum parallel size field to the panel, which checks the value on OK.
 */
final class MaxSizeFieldListener implements ActionListener {
    private AdvancedPreferencePanel panel;

    MaxSizeFieldListener(AdvancedPreferencePanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.maxSizeFieldActionPerformed(event);
    }
}
