/*
 * Opens LicenseActivation.contactUrl through BareBonesBrowserLaunch when the bound control fires;
 * a null or empty URL makes the action a no-op.
 */
package net.solrovex.license;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ContactUrlListener implements ActionListener
{
    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        if (LicenseActivation.contactUrl != null
                && !LicenseActivation.contactUrl.equalsIgnoreCase(""))
            BareBonesBrowserLaunch.openURL(LicenseActivation.contactUrl);
    }
}
