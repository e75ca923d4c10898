package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to GeneralSettingPanel.selectionChange, so the handling lives there.
 */
final class DelegatingListener800 implements ActionListener {
    private GeneralSettingPanel owner;

    DelegatingListener800(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.selectionChange(e);
    }
}
