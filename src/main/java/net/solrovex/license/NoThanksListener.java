/*
 * Starts a trial license task without the email step when the No thanks link is clicked, using a
 * new thread for each click.
 */
package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoThanksListener implements ActionListener {

    private TrialLicensePanel panel;

    NoThanksListener(TrialLicensePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // false tells the task to skip email validation and send an empty email.
        TrialLicenseTask licenseTask = new TrialLicenseTask(panel, false);
        licenseTask.start();
    }
}
