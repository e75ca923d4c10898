/*
 * Opens the buy page held in LicenseEntryPoint.buyPageUrl when the bound control fires. A null or
 * empty URL makes the action do nothing, and any exception from the browser launch is swallowed.
 */
package net.solrovex.license;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BuyPageLinkListener implements ActionListener
{
    /**
     * The dialog argument is not stored; the URL is read from the static field on every action.
     */
    BuyPageLinkListener(final LicenseDialog ld)
    {
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        String buyPage = null;
        try
        {
            if (LicenseEntryPoint.buyPageUrl != null
                    && !LicenseEntryPoint.buyPageUrl.equalsIgnoreCase(""))
                buyPage = LicenseEntryPoint.buyPageUrl;
            else
                return;
            
            BareBonesBrowserLaunch.openURL(buyPage);
        }
        catch (Exception e1)
        {
        }
    }
}
