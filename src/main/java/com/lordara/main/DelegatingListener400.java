package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to GeneralSettingPanel.changeObjectSortLabel, so the handling lives
 * there.
 */
final class DelegatingListener400 implements ActionListener {
    private GeneralSettingPanel owner;

    DelegatingListener400(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.changeObjectSortLabel(e);
    }
}
