/*
 * Closes the toolbar customizing dialog when its Cancel button fires and passes status messages to
 * the panel's logger before and after. Nothing is written to the configuration.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class CustomizeToolbarCancelListener implements ActionListener
{

    private CustomizeToolbarPanel panel;

    CustomizeToolbarCancelListener(CustomizeToolbarPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent evt)
    {
        try
        {
            panel.logger.setStatus("Cancel button is being invoked");
            panel.dialog.dispose();
            panel.logger.selectEntry("Customize Toolbar Panel cancelled");
            panel.logger.setStatus("Customize Object Panel:Returns from Cancel button ");
        }
        catch (Exception e)
        {
            // Any exception from closing or logging is caught here and reported through
            // removeEntry together with its full stack trace, so it never reaches the event
            // dispatcher.
            String stackTrace = LogUtil.stackTraceToString(e);
            panel.logger.removeEntry("Exception in button Cancel Action Performed" + e.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
