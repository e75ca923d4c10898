/*
 * Closes the proxy dialog without saving. Disposing the window ends the modal showProxyDialog
 * call, which then detaches its listeners.
 */
package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelProxyListener implements ActionListener {

    private ProxySettingsDialog settings;

    CancelProxyListener(ProxySettingsDialog dialog)
    {
        this.settings = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        settings.dialog.dispose();
    }
}
