/*
 * Moves the entries chosen in the left-hand list to the end of the right one, then selects the
 * first entry left on the left. With nothing chosen, it only asks the user through the logger to
 * choose and returns.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

import com.lordara.util.LogUtil;

final class MoveToRightListener implements ActionListener
{

    private CustomizeToolbarPanel panel;

    MoveToRightListener(CustomizeToolbarPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent evt)
    {
        try
        {
            panel.logger.setStatus("Left button is being invoked");
            // Values come back in ascending index order, so the moved entries keep their relative
            // order on the right.
            Object[] selected = panel.remainingList.getSelectedValues();
            if (selected == null)
            {
                return;
            }
            if (selected.length == 0)
            {
                panel.logger.selectEntry("Select item(s) at left side.");
                return;
            }
            DefaultListModel selectedModel = (DefaultListModel) panel.selectedList.getModel();
            DefaultListModel remainingModel = (DefaultListModel) panel.remainingList.getModel();
            for (int i = 0; i < selected.length; i++)
            {
                selectedModel.addElement(selected[i]);
                // removeElement drops the first equal entry, so with duplicate names the earliest
                // copy is removed.
                remainingModel.removeElement(selected[i]);
            }
            // Example: left [A, B, C] and right [D] with A and C chosen give left [B] and right
            // [D, A, C], with B selected.
            panel.remainingList.setSelectedIndex(0);
            panel.logger.selectEntry("Item has been moved to Right side");
            panel.logger.setStatus("Customize Object Panel:Returns from Left button ");
        }
        catch (Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            panel.logger.removeEntry("Item has not been moved to Right side" + e.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
