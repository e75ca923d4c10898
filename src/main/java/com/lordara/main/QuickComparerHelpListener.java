/*
 * Passes each action event unchanged to the advanced preference panel's quick comparer help
 * handler, keeping no state but the panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the help balloon of the quick comparer options.
 */
final class QuickComparerHelpListener implements ActionListener {
    /**
     * Set only by the constructor, and must not be null when the first event arrives.
     */
    private AdvancedPreferencePanel panel;

    QuickComparerHelpListener(AdvancedPreferencePanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.quickComparerHelpActionPerformed(event);
    }
}
