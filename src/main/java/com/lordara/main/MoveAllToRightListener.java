/*
 * Moves every entry of the left-hand list to the end of the right one, in order, then empties the
 * left list. Failures are caught and reported with their stack trace through logger.removeEntry.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

import com.lordara.util.LogUtil;

final class MoveAllToRightListener implements ActionListener
{

    private CustomizeToolbarPanel panel;

    MoveAllToRightListener(CustomizeToolbarPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent evt)
    {
        try
        {
            panel.logger.setStatus("LeftAll button is being invoked");
            DefaultListModel selectedModel = (DefaultListModel) panel.selectedList.getModel();
            DefaultListModel remainingModel = (DefaultListModel) panel.remainingList.getModel();
            // The bound is read from panel.remainingModel before the loop; after construction it
            // is the list's own model. Example: left [A, B] and right [C] give left [] and right
            // [C, A, B].
            int orignalSize = panel.remainingModel.getSize();
            for (int i = 0; i < orignalSize; i++)
            {
                selectedModel.addElement(remainingModel.getElementAt(i));
            }
            remainingModel.clear();
            panel.logger.selectEntry("Items are moved to right side");
            panel.logger.setStatus("Customize Object Panel:Returns from LeftAll button ");

        }
        catch (Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            panel.logger.removeEntry("Unable to move items to Right side" + e.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
