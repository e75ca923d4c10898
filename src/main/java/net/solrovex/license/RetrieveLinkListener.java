/*
 * Reacts to the Retrieve License Key link by starting a new OpenAccountsThread on every click, so
 * opening the browser does not block the dialog.
 */
package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RetrieveLinkListener implements ActionListener {

    final LicenseRequestDialog dialog;

    RetrieveLinkListener(LicenseRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        OpenAccountsThread thread = new OpenAccountsThread(this);
        thread.start();
    }
}
