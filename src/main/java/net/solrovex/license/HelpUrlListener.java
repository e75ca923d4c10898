/*
 * Opens LicenseActivation.helpUrl through BareBonesBrowserLaunch when the bound control fires; a
 * null or empty URL skips the launch entirely.
 */
package net.solrovex.license;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpUrlListener implements ActionListener
{
    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        if (LicenseActivation.helpUrl != null
                && !LicenseActivation.helpUrl.equalsIgnoreCase(""))
            BareBonesBrowserLaunch.openURL(LicenseActivation.helpUrl);
    }
}
