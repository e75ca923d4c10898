/*
 * Listener that passes each action event unchanged to the settings panel's getOrder, which does
 * all the work.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GeneralSettingGetOrderListener implements ActionListener {
    private GeneralSettingPanel owner;

    GeneralSettingGetOrderListener(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.getOrder(e);
    }
}
