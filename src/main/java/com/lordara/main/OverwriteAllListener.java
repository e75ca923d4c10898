package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards overwrite-all clicks to the owning options panel's overwriteRadioActionPerformed handler.
 */
final class OverwriteAllListener implements ActionListener {
    private OptionsPanel panel;

    OverwriteAllListener(OptionsPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.overwriteRadioActionPerformed(event);
    }
}
