/*
 * Listener that passes each action event unchanged to the settings panel's changeObjectSortLabel,
 * which does all the work.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GeneralSettingObjectSortLabelListener implements ActionListener {
    private GeneralSettingPanel owner;

    GeneralSettingObjectSortLabelListener(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.changeObjectSortLabel(e);
    }
}
