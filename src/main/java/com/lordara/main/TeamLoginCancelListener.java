/*
 * Holds only the panel reference set at construction, so one instance can serve every Cancel
 * event. The event is passed on unchanged.
 */
package com.lordara.main;

/**
 * Forwards Cancel clicks to the panel's cancelButtonActionPerformed.
 */
final class TeamLoginCancelListener implements java.awt.event.ActionListener {

    private TeamEditionLogin panel;

    TeamLoginCancelListener(TeamEditionLogin panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        panel.cancelButtonActionPerformed(evt);
    }
}
