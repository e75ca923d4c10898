/*
 * Reacts to the "Automatically detect settings" checkbox in the proxy dialog, and keeps it
 * mutually exclusive with "Use a Proxy server". It mirrors UseProxyListener with the roles of the
 * two boxes swapped.
 */
package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoDetectListener implements ActionListener {

    private ProxySettingsDialog settings;

    AutoDetectListener(ProxySettingsDialog dialog)
    {
        this.settings = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        // Turning auto-detect on clears the instance's stored address and port, disables the
        // manual fields, unchecks both other boxes, and disables the authentication checkbox and
        // the credential fields.
        if(ProxySettingsDialog.autoDetectBox.isSelected())
        {
            settings.proxyAddress = "";
            settings.proxyPort = "";
            ProxySettingsDialog.addressField.setEnabled(false);
            ProxySettingsDialog.portField.setEnabled(false);
            ProxySettingsDialog.useProxyBox.setSelected(false);
            ProxySettingsDialog.proxyAuthBox.setSelected(false);
            settings.setProxyFieldsEnabled(false, false);
        } else
        {
            // Turning auto-detect off enables manual entry and checks "Use a Proxy". The
            // authentication checkbox becomes usable, but its credential fields stay disabled
            // until that box is ticked.
            ProxySettingsDialog.addressField.setEnabled(true);
            ProxySettingsDialog.portField.setEnabled(true);
            ProxySettingsDialog.addressField.requestFocus();
            ProxySettingsDialog.autoDetectBox.setSelected(false);
            ProxySettingsDialog.useProxyBox.setSelected(true);
            settings.setProxyFieldsEnabled(true, false);
        }
    }
}
