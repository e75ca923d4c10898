package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards auto-restore clicks to the owning options panel's autoRestoreCheckActionPerformed handler.
 */
final class AutoRestoreListener implements ActionListener {
    private OptionsPanel panel;

    AutoRestoreListener(OptionsPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.autoRestoreCheckActionPerformed(event);
    }
}
