package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * Button handler that adds a default entry through BucketAclManager.addDefaultHeader. Any exception
 * is written to the log and never reaches the event thread.
 */
final class AddDefaultListener
    implements ActionListener
{

    AddDefaultListener(BucketAclManager aclmanager)
    {
        panel = aclmanager;
    }

    public final void actionPerformed(ActionEvent event)
    {
        try
        {
            panel.addDefaultHeader();
        }
        catch(Exception ex)
        {
            String errorMessage = LogUtil.stackTraceToString(ex);

            panel.appContext.logError((new StringBuilder("Exception while clicking on add button for setting Defaults Error- ")).append(ex.getMessage()).append("Stacktrace").append(errorMessage).append(" Cause -").append(ex.getCause()).toString());
            return;
        }
    }

    private BucketAclManager panel;
}
