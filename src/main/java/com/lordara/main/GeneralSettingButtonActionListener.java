/*
 * Button listener that passes each action event unchanged to the settings panel's buttonAction,
 * which does all the work.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GeneralSettingButtonActionListener implements ActionListener {
    private GeneralSettingPanel owner;

    GeneralSettingButtonActionListener(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.buttonAction(e);
    }
}
