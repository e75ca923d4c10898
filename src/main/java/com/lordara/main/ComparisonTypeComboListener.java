package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the comparison type choice to the panel, which reads it when the settings are saved.
 */
final class ComparisonTypeComboListener implements ActionListener {
    private AdvancedPreferencePanel panel;

    ComparisonTypeComboListener(AdvancedPreferencePanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.comparisonTypeComboActionPerformed(event);
    }
}
