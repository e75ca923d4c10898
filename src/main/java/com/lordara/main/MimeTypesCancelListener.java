/*
 * Cancels the mime types dialog. It reports the cancellation in the status bar, then disposes the
 * window found from the parent of the owner's cancelButton. Errors are logged through the owner's
 * controller.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class MimeTypesCancelListener
    implements ActionListener
{

    MimeTypesCancelListener(BucketOperationEvent bucketoperationevent)
    {
        super();
        boe = bucketoperationevent;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        try
        {

            boe.showStatus("MimeTypes operation has been cancelled", false);
            // The cast requires the found window to be a JDialog. Any other window raises a
            // ClassCastException, which the catch logs, and the dialog stays open.
            JDialog dialog = (JDialog)LogUtil.findParentWindow(boe.cancelButton.getParent());
            dialog.dispose();
        }
        catch(Exception ex)
        {
            String st = LogUtil.stackTraceToString(ex);
            boe.controller.logError((new StringBuilder("BucketOperationEvent Class: Exception in addContentinPanelforMimeTypes() ")).append(ex.getMessage()).append("Stacktrace ").append(st).append("Cause ").append(ex.getCause()).toString());
        }
    }

    private BucketOperationEvent boe;
}
