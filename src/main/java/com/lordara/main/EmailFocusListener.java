/*
 * Shows a light-gray hint in the login panel's email field while the field is blank. On focus gain
 * the field is cleared if it holds the hint. On focus loss the hint comes back if the field is
 * blank or still holds the hint. Both checks trim the text and ignore case.
 */
package com.lordara.main;

import java.awt.Color;

final class EmailFocusListener implements java.awt.event.FocusListener {

    private TeamEditionLogin panel;

    EmailFocusListener(TeamEditionLogin panel) {
        this.panel = panel;
    }

    @Override
    public final void focusGained(java.awt.event.FocusEvent evt) {
        if (panel.emailField.getText().trim().equalsIgnoreCase(panel.emailPlaceholder)) {
            panel.emailField.setText("");
            panel.emailField.setForeground(Color.BLACK);
        }
    }

    @Override
    public final void focusLost(java.awt.event.FocusEvent evt) {
        if (panel.emailField.getText().trim().equalsIgnoreCase(panel.emailPlaceholder)
                || panel.emailField.getText().trim().equalsIgnoreCase("")) {
            panel.emailField.setText(panel.emailPlaceholder);
            panel.emailField.setForeground(Color.lightGray);
        }
    }
}
