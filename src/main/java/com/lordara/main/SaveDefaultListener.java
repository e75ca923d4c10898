/*
 * Creates a SaveDefaultTask named "SaveDefault" and starts it through the application's task
 * manager. If creating or starting the task throws, the status bar shows the failure with the
 * bucket name and the exception is logged.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class SaveDefaultListener
    implements ActionListener
{

    SaveDefaultListener(BucketAclManager bucketaclmanager)
    {
        super();
        panel = bucketaclmanager;
        
    }

    public final void actionPerformed(ActionEvent event)
    {
        SaveDefaultTask task = null;
        try
        {
            task = new SaveDefaultTask(this,panel.appContext.taskManager,"SaveDefault");
            panel.appContext.taskManager.startTask(task);
        }
        catch(Exception ex)
        {
            panel.browser.showStatus((new StringBuilder("Failed to save the defaults for the bucket :")).append(panel.bucketName).toString(), false);
            String errorMessage = LogUtil.stackTraceToString(ex);
            panel.appContext.logError((new StringBuilder("Exception while clicking on add button for setting Defaults Error- ")).append(ex.getMessage()).append("Stacktrace").append(errorMessage).toString());
            return;
        }
    }

    /**
     * Package-visible because SaveDefaultTask reads the manager through this listener.
     */
    final BucketAclManager panel;
}
