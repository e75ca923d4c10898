/*
 * Opens a documentation address fixed inside actionPerformed on every action. Neither the dialog
 * passed to the constructor nor LicenseEntryPoint.helpPageUrl affects which page opens.
 */
package net.solrovex.license;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpPageLinkListener implements ActionListener
{
    HelpPageLinkListener(final LicenseDialog ld)
    {
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        String helpPageUrl = "http://www.vendor.example/documentation/team-edition.html";
        
        BareBonesBrowserLaunch.openURL(helpPageUrl);
    }
}
