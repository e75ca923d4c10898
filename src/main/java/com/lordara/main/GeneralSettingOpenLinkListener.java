/*
 * Listener that passes each action event unchanged to the settings panel's openLink, which does
 * all the work.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GeneralSettingOpenLinkListener implements ActionListener {
    private GeneralSettingPanel owner;

    GeneralSettingOpenLinkListener(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.openLink(e);
    }
}
