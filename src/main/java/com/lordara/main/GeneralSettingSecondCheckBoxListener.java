/*
 * Checkbox listener that passes each action event unchanged to the settings panel's
 * checkBoxAction2, which does all the work.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GeneralSettingSecondCheckBoxListener implements ActionListener {
    private GeneralSettingPanel owner;

    GeneralSettingSecondCheckBoxListener(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.checkBoxAction2(e);
    }
}
