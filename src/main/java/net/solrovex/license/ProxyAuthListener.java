/*
 * Enables the proxy credential fields while "Proxy Authentication" is ticked and disables them
 * when it is unticked, unless auto-detect is on.
 */
package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProxyAuthListener implements ActionListener {

    private ProxySettingsDialog settings;

    ProxyAuthListener(ProxySettingsDialog dialog)
    {
        this.settings = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        // With auto-detect on, the credential fields are already disabled by AutoDetectListener,
        // and this click leaves them that way.
        if(ProxySettingsDialog.autoDetectBox.isSelected())
            return;
        if(ProxySettingsDialog.proxyAuthBox.isSelected())
            settings.setProxyFieldsEnabled(true, true);
        else
            settings.setProxyFieldsEnabled(true, false);
    }
}
