package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to GeneralSettingPanel.changeAccounts, so the handling lives there.
 */
final class DelegatingListener900 implements ActionListener {
    private GeneralSettingPanel owner;

    DelegatingListener900(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.changeAccounts(e);
    }
}
