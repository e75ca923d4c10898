/*
 * Moves the entries chosen in the right-hand list to the end of the left one, then selects the
 * first entry left on the right. With nothing chosen, it only asks the user through the logger to
 * choose and returns.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

import com.lordara.util.LogUtil;

final class MoveToLeftListener implements ActionListener
{

    private CustomizeToolbarPanel panel;

    MoveToLeftListener(CustomizeToolbarPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent evt)
    {
        try
        {
            panel.logger.setStatus("Right button is being invoked");
            // Values come back in ascending index order, so the moved entries keep their relative
            // order.
            Object[] selected = panel.selectedList.getSelectedValues();
            if (selected == null)
            {
                return;
            }
            if (selected.length == 0)
            {
                panel.logger.selectEntry("Select item(s) at right side.");
                return;
            }
            DefaultListModel selectedModel = (DefaultListModel) panel.selectedList.getModel();
            DefaultListModel remainingModel = (DefaultListModel) panel.remainingList.getModel();
            for (int i = 0; i < selected.length; i++)
            {
                remainingModel.addElement(selected[i]);
                // removeElement drops the first equal entry, so with duplicate names the earliest
                // copy is removed, not necessarily the chosen one.
                selectedModel.removeElement(selected[i]);
            }
            // Example: left [A] and right [B, C, D] with B and D chosen give left [A, B, D] and
            // right [C], with C selected.
            panel.selectedList.setSelectedIndex(0);
            panel.logger.selectEntry("Item has been moved to left side");
            panel.logger.setStatus("Customize Object Panel:Returns from Right button ");
        }
        catch (Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            panel.logger.removeEntry("Unable to move item to Left side" + e.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
