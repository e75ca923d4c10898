/*
 * Checkbox listener that passes each action event unchanged to the settings panel's
 * checkboxChanged, which does all the work.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GeneralSettingCheckboxChangedListener implements ActionListener {
    private GeneralSettingPanel owner;

    GeneralSettingCheckboxChangedListener(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.checkboxChanged(e);
    }
}
