/*
 * Cancels the add-default dialog by disposing the manager's aclDialog and then reporting the
 * cancellation in the browser status bar. Any failure is logged through appContext instead of
 * propagating.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class CancelAddDefaultListener
    implements ActionListener
{

    CancelAddDefaultListener(BucketAclManager aclmanager)
    {
        panel = aclmanager;
    }

    public final void actionPerformed(ActionEvent event)
    {
        try
        {
            // Disposal comes first, so the cancellation status appears only if dispose did not
            // throw.
            panel.aclDialog.dispose();
            panel.browser.showStatus("'Add default' operation has been cancelled", false);
        }
        catch(Exception ex)
        {
            String errorMessage = LogUtil.stackTraceToString(ex);

            panel.appContext.logError((new StringBuilder("Exception while clicking on cancel button for setting Defaults Error- ")).append(ex.getMessage()).append("Stacktrace ").append(errorMessage).append(" cause-").append(ex.getCause()).toString());
            return;
        }
    }

    private BucketAclManager panel;
}
