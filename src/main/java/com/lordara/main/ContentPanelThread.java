package com.lordara.main;

import java.util.Hashtable;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

/**
 * ContentPanelThread closes the dialog and uploads the selection of the shown
 * local view with the custom headers of the header panel
 */
final class ContentPanelThread
    extends Thread
{

    /**
     * It takes the reference of corresponding ContentPanelListener object
     * 
     * @param listener
     */
    ContentPanelThread(ContentPanelListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // The dialog holding leftButton is closed first. If this fails, including when the parent
        // is not a JDialog, the reload is skipped and the failure is only logged.
        try
        {
            ((JDialog) LogUtil.findParentWindow(listener.owner.leftButton.getParent())).dispose();
            Hashtable queryStr = new Hashtable();
            // If reading the parameters fails, the failure is logged and the reload still happens.
            // queryStr is then the empty table, which becomes null below.
            try
            {
                queryStr = listener.owner.browserPanel.getHeaders();
            }
            catch (Exception ex)
            {
                String stackTrace = LogUtil.stackTraceToString(ex);
                listener.owner.app.logError(new StringBuilder().append("addContentinPanel Error: ").append(ex.getMessage())
                        .append("Stacktrace ").append(stackTrace).toString());
            }
            // an empty table is passed on as no parameters
            if (queryStr.isEmpty())
            {
                queryStr = null;
            }
            listener.owner.uploadWithTree(listener.owner.app.explorerView, queryStr);
        }
        catch (Exception ex)
        {
            String stackTrace = LogUtil.stackTraceToString(ex);
            listener.owner.app.logError(new StringBuilder().append("Exception in addContentinPanel Error-")
                    .append(ex.getMessage()).append("Stacktrace ").append(stackTrace).toString());
            return;
        }
    }
    private ContentPanelListener listener;
}
