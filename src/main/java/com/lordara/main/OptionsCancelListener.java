package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cancel clicks to the owning options panel's cancelButtonActionPerformed handler.
 */
final class OptionsCancelListener implements ActionListener {
    private OptionsPanel panel;

    OptionsCancelListener(OptionsPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.cancelButtonActionPerformed(event);
    }
}
