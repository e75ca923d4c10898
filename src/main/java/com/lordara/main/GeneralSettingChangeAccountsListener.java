/*
 * Listener that passes each action event unchanged to the settings panel's changeAccounts, which
 * does all the work.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GeneralSettingChangeAccountsListener implements ActionListener {
    private GeneralSettingPanel owner;

    GeneralSettingChangeAccountsListener(GeneralSettingPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.changeAccounts(e);
    }
}
