package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the license request dialog over the license dialog; it blocks until that closes.
 */
final class ActivateListener implements ActionListener {

    private LicenseDialog dialog;

    ActivateListener(LicenseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        LicenseRequestDialog requestDialog = new LicenseRequestDialog(dialog);
        requestDialog.pack();
        requestDialog.setModal(true);
        requestDialog.setLocationRelativeTo(dialog);
        requestDialog.setVisible(true);
    }
}
