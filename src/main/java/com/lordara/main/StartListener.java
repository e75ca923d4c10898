package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards start clicks to the owning options panel's startButtonActionPerformed handler.
 */
final class StartListener implements ActionListener {
    private OptionsPanel panel;

    StartListener(OptionsPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.startButtonActionPerformed(event);
    }
}
