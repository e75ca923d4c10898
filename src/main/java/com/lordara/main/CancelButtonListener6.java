package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class CancelButtonListener6 implements ActionListener
{

    private CustomizeToolbarPanel panel;

    CancelButtonListener6(CustomizeToolbarPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent evt)
    {
        try
        {
            panel.logger.setStatus("Cancel button is being invoked");
            // Closes without writing the config, so moves made in the lists are dropped. If
            // showDialog never ran, the dialog is null and the failure is only logged.
            panel.dialog.dispose();
            panel.logger.selectEntry("Customize Toolbar Panel cancelled");
            panel.logger.setStatus("Customize Object Panel:Returns from Cancel button ");
        }
        catch (Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            panel.logger.removeEntry("Exception in button Cancel Action Performed" + e.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
