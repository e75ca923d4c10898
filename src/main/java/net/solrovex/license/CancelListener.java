/*
 * Closes the license request dialog when its Cancel button is pressed, by disposing the dialog
 * given at construction.
 */
package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {

    private LicenseRequestDialog dialog;

    CancelListener(LicenseRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
}
