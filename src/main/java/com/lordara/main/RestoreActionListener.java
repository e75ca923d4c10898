/*
 * Hides the days field and its label when the restore action is "skip all", matched ignoring case,
 * and shows them for every other choice.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RestoreActionListener implements ActionListener {
    private OptionsPanel panel;

    RestoreActionListener(OptionsPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (panel.restoreActionCombo.getSelectedItem().toString().equalsIgnoreCase("skip all")) {
            panel.daysField.setVisible(false);
            panel.daysLabel.setVisible(false);
        } else {
            panel.daysField.setVisible(true);
            panel.daysLabel.setVisible(true);
        }

    }
}
