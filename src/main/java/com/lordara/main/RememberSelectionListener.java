package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards remember-selection clicks to the owning options panel's rememberCheckActionPerformed
 * handler.
 */
final class RememberSelectionListener implements ActionListener {
    private OptionsPanel panel;

    RememberSelectionListener(OptionsPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.rememberCheckActionPerformed(event);
    }
}
