/*
 * Starts a new LicenseRequestTask thread for the request dialog on every Get License click, so the
 * request runs off the event thread.
 */
package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RequestListener implements ActionListener {

    private LicenseRequestDialog dialog;

    RequestListener(LicenseRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        LicenseRequestTask requestTask = new LicenseRequestTask(dialog);
        requestTask.start();
    }
}
