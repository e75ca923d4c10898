/*
 * Forwards each Sign In action to the panel's signInButtonActionPerformed, passing the event
 * through unchanged.
 */
package com.lordara.main;

final class SignInListener implements java.awt.event.ActionListener {

    private TeamEditionLogin panel;

    SignInListener(TeamEditionLogin panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        panel.signInButtonActionPerformed(evt);
    }
}
