/*
 * Stores the toolbar selection when the customizing dialog's OK button fires. The items of the
 * panel's selected list are joined into one comma-separated string, the dialog is closed, and the
 * string is written into the application config file. The tag depends on the panel's bucket mode.
 * Then setToolIcons(true) is called on the logger. Any exception is caught and reported with its
 * stack trace.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

final class CustomizeToolbarOkButtonListener implements ActionListener
{

    private CustomizeToolbarPanel panel;

    CustomizeToolbarOkButtonListener(CustomizeToolbarPanel panel)
    {
        this.panel = panel;

    }

    public final void actionPerformed(ActionEvent evt)
    {
        try
        {
            panel.logger.setStatus("OK button is being invoked");
            // The cast needs the list's model to be a DefaultListModel; any other model throws
            // here and ends up in the catch below.
            DefaultListModel model = (DefaultListModel) panel.selectedList.getModel();
            Object[] objects = model.toArray();
            String text = "";
            for (int k = 0; k < objects.length; k++)
            {
                text += objects[k];
                // A comma goes only between items, so A, B and C give "A,B,C", one item gives "A",
                // and an empty list gives "".
                if (k < objects.length - 1)
                {
                    text += ",";
                }
            }
            panel.dialog.dispose();
            panel.logger.selectEntry("Click on Ok button");
            panel.logger.setStatus("Customize Object Panel:Returns from OK button ");
            if (panel.bucketMode)
            {
                LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "CustomizeBucketToolBar", text);
            }
            else
            {
                LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "CustomizeObjectToolBar", text);
            }
            panel.logger.setToolIcons(true);



        }
        catch (Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            panel.logger.removeEntry("Exception in button OK Action Performed " + e.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
