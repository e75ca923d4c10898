/*
 * Listener that passes each action event unchanged to the settings panel's selectionChange, which
 * does all the work.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GeneralSettingSelectionChangeListener implements ActionListener {
    private GeneralSettingPanel owner;

    GeneralSettingSelectionChangeListener(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.selectionChange(e);
    }
}
