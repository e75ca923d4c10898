/*
 * Starts a trial license task with email validation when Continue is clicked; each click runs on
 * its own new thread.
 */
package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrialButtonListener implements ActionListener {

    private TrialLicensePanel panel;

    TrialButtonListener(TrialLicensePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        TrialLicenseTask licenseTask = new TrialLicenseTask(panel, true);
        licenseTask.start();
    }
}
