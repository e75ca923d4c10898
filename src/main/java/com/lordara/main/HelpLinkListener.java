package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards help-link clicks to the owning options panel's helpLinkActionPerformed handler.
 */
final class HelpLinkListener implements ActionListener {
    private OptionsPanel panel;

    HelpLinkListener(OptionsPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.helpLinkActionPerformed(event);
    }
}
