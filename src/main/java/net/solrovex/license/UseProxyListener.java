/*
 * Reacts to the "Use a Proxy server" checkbox, and keeps it mutually exclusive with auto-detect.
 * showProxyDialog also fires it through doClick to restore the saved state when the dialog opens.
 */
package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UseProxyListener implements ActionListener {

    private ProxySettingsDialog settings;

    UseProxyListener(ProxySettingsDialog dialog)
    {
        this.settings = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        // Ticking enables address and port entry, focuses the address, clears auto-detect, and
        // makes the authentication checkbox usable with its fields still disabled.
        if(ProxySettingsDialog.useProxyBox.isSelected())
        {
            ProxySettingsDialog.addressField.setEnabled(true);
            ProxySettingsDialog.portField.setEnabled(true);
            ProxySettingsDialog.addressField.requestFocus();
            ProxySettingsDialog.autoDetectBox.setSelected(false);
            settings.setProxyFieldsEnabled(true, false);
        } else
        {
            // Unticking clears the stored address and port, disables manual entry, re-ticks
            // auto-detect, clears the authentication box and disables every credential control.
            settings.proxyAddress = "";
            settings.proxyPort = "";
            ProxySettingsDialog.addressField.setEnabled(false);
            ProxySettingsDialog.portField.setEnabled(false);
            ProxySettingsDialog.useProxyBox.setSelected(false);
            ProxySettingsDialog.autoDetectBox.setSelected(true);
            ProxySettingsDialog.proxyAuthBox.setSelected(false);
            settings.setProxyFieldsEnabled(false, false);
        }
    }


}
