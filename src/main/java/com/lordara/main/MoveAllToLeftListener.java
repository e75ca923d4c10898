/*
 * Moves every entry of the right-hand list to the end of the left one, keeping their order, then
 * empties the right list. Any exception is caught, and its message and stack trace go to
 * logger.removeEntry.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

import com.lordara.util.LogUtil;

final class MoveAllToLeftListener implements ActionListener
{

    private CustomizeToolbarPanel panel;

    MoveAllToLeftListener(CustomizeToolbarPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent evt)
    {
        try
        {
            panel.logger.setStatus("RightAll button is being invoked");
            DefaultListModel selectedModel = (DefaultListModel) panel.selectedList.getModel();
            DefaultListModel remainingModel = (DefaultListModel) panel.remainingList.getModel();
            // The bound comes from panel.selectedModel, the same object as the list's model once
            // the panel is built. Example: left [A] and right [B, C] give left [A, B, C] and right
            // [].
            int orignalSize = panel.selectedModel.getSize();
            for (int i = 0; i < orignalSize; i++)
            {
                remainingModel.addElement(selectedModel.getElementAt(i));
            }
            selectedModel.clear();
            panel.logger.selectEntry("Items are moved to left side");
            panel.logger.setStatus("Customize Object Panel:Returns from RightAll button ");

        }
        catch (Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            panel.logger.removeEntry("Unable to move items to Left side" + e.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
