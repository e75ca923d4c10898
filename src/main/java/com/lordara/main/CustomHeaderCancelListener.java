/*
 * Handles cancelling the custom-header upload dialog: it reports the cancellation on the owner's
 * status line, then closes the window that holds the cancel button.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CustomHeaderCancelListener
    implements ActionListener
{

    CustomHeaderCancelListener(BucketObjectController owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        try
        {
            // The status is shown before the dialog is disposed. If the enclosing window is not a
            // JDialog, the cast throws and the catch below logs it, which leaves the dialog open.
            owner.showStatus("Upload with custom header operation has been cancelled", false);
            ((JDialog) LogUtil.findParentWindow(owner.cancelButton.getParent())).dispose();
        }
        catch (Exception ex)
        {
            String stackTrace = LogUtil.stackTraceToString(ex);
            owner.app.logError(new StringBuilder().append("Exception in addContentinPanel Error-").append(ex.getMessage())
                    .append("Stacktrace ").append(stackTrace).toString());
        }
    }
    private BucketObjectController owner;
}
