/*
 * Saves the mime types edited in the owner's mimeTypeEditor. Collecting and storing run in
 * separate try blocks, so a failed collection still closes the dialog. The stored types are
 * replaced only when collecting produced a map, and each stage reports its progress in the status
 * bar.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JDialog;

import com.lordara.util.MimeTypes;
import com.lordara.util.LogUtil;

final class MimeTypesSaveListener
    implements ActionListener
{

    MimeTypesSaveListener(BucketOperationEvent bucketoperationevent)
    {
        super();
        boe = bucketoperationevent;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        // Stays null if collecting fails, and the stored mime types are then left as they are.
        Hashtable mimeTypeMap = null;
        try
        {
            boe.showStatus("All the mime types are being collected", false);
            mimeTypeMap = boe.mimeTypeEditor.getMimeTypes();
            boe.showStatus("All the mime types have been collected", false);
        }
        catch(Exception ex)
        {
            String st = LogUtil.stackTraceToString(ex);
            boe.controller.logError((new StringBuilder("Class - BucketOperationEvent Method - addContentinPanelforMimeTypes Error - ")).append(ex.getMessage()).append("Stacktrace ").append(st).append("Cause - ").append(ex.getCause()).toString());
        }
        try
        {

            // The dialog is disposed before storing, so it closes even if the store step throws.
            JDialog dialog = (JDialog)LogUtil.findParentWindow(boe.saveButton.getParent());
            dialog.dispose();
            boe.showStatus("All the mime types are being saved", false);
            if(mimeTypeMap != null)
            {
                // All existing entries are removed before the collected map is added, so entries
                // missing from the map are dropped.
                MimeTypes.removeAllMimeTypeElements();
                MimeTypes.addMimeTypes(mimeTypeMap);
            }
            boe.showStatus("All the mime types have been saved", false);
        }
        catch(Exception ex)
        {
            String st = LogUtil.stackTraceToString(ex);
            boe.controller.logError((new StringBuilder("Class - BucketOperationEvent Method - addContentinPanelforMimeTypes Error - ")).append(ex.getMessage()).append("Stacktrace ").append(st).append(" Cause - ").append(ex.getCause()).toString());
        }
        // Shown after both stages whatever their outcome, so it does not mean the save succeeded.
        boe.showStatus("MimeTypes operation has been completed", false);
    }

    private BucketOperationEvent boe;
}
