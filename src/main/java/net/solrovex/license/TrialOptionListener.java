/*
 * Forwards a click on the license dialog's trial button to the dialog's trialOptionSelected,
 * leaving all trial handling to the dialog.
 */
package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The license dialog's trial button.
 */
final class TrialOptionListener implements ActionListener {

    private LicenseDialog dialog;

    TrialOptionListener(LicenseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.trialOptionSelected();
    }
}
