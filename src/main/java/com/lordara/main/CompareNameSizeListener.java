package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards name-and-size compare clicks to the owning options panel's
 * compareNameSizeRadioActionPerformed handler.
 */
final class CompareNameSizeListener implements ActionListener {
    private OptionsPanel panel;

    CompareNameSizeListener(OptionsPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.compareNameSizeRadioActionPerformed(event);
    }
}
