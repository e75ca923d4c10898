/*
 * Checkbox listener that passes each action event unchanged to the settings panel's
 * otherCheckBoxChanged, which does all the work.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GeneralSettingOtherCheckBoxListener implements ActionListener {
    private GeneralSettingPanel owner;

    GeneralSettingOtherCheckBoxListener(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.otherCheckBoxChanged(e);
    }
}
