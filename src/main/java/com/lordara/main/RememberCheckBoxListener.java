package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables the comparer combos of the panel while "remember" is ticked.
 */
final class RememberCheckBoxListener implements ActionListener {
    private AdvancedPreferencePanel panel;

    RememberCheckBoxListener(AdvancedPreferencePanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.rememberCheckBoxActionPerformed(event);
    }
}
