/*
 * Handles Ok in the proxy dialog. It reads the shared fields, passes host, port, domain, user and
 * password to LicenseActivation, then disposes the window. With auto-detect ticked, nothing is
 * read, and null values with port 0 are stored. Credentials are read only while the authentication
 * box is ticked and are null otherwise.
 */
package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SaveProxyListener implements ActionListener {

    private ProxySettingsDialog settings;

    SaveProxyListener(ProxySettingsDialog dialog)
    {
        this.settings = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        int port = 0;
        String address = null;
        String strPort = null;
        String userName = null;
        String password = null;
        String domain = null;
        try
        {
            if(!ProxySettingsDialog.autoDetectBox.isSelected())
            {
                address = ProxySettingsDialog.addressField.getText().trim();
                strPort = ProxySettingsDialog.portField.getText().trim();
                // The trimmed port text is parsed as a decimal int: " 080 " gives 80, while "" or
                // "abc" fail.
                port = Integer.parseInt(strPort);
                if(ProxySettingsDialog.proxyAuthBox.isSelected())
                {
                    userName = ProxySettingsDialog.userNameField.getText().trim();
                    password = ProxySettingsDialog.passwordField.getText().trim();
                    domain = ProxySettingsDialog.domainField.getText().trim();
                }
            }
        }
        catch(NumberFormatException exp)
        {
            // A bad port stores nothing and leaves the dialog open for correction.
            JOptionPane.showMessageDialog(settings.dialog, "Please enter a valid no. for the port");
            return;
        }
        // The values are stored only after every field has been read successfully, so a port error
        // never leaves a half-applied setting.
        LicenseActivation.setProxyHost(address);
        LicenseActivation.setProxyPort(port);
        LicenseActivation.setProxyDomain(domain);
        LicenseActivation.setProxyUser(userName);
        LicenseActivation.setProxyPassword(password);
        settings.dialog.dispose();
        LicenseActivation.infoLogger.info("Proxy Settings has been saved properly");
    }
}
