package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the proxy settings used by the license requests.
 */
final class ProxySettingsListener implements ActionListener {

    private LicenseDialog dialog;

    ProxySettingsListener(LicenseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        new ProxySettingsDialog().showProxyDialog(dialog);
    }
}
