package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to GeneralSettingPanel.openLink, so the handling lives there.
 */
final class DelegatingListener1000 implements ActionListener {
    private GeneralSettingPanel owner;

    DelegatingListener1000(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.openLink(e);
    }
}
