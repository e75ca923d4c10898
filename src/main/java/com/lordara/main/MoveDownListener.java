/*
 * Moves the selected entry of the right-hand list one place down by swapping it with the entry
 * below, then reselects it so that repeated clicks keep moving the same entry. Failures are caught
 * and logged with their stack trace.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

import com.lordara.util.LogUtil;

final class MoveDownListener implements ActionListener
{

    private CustomizeToolbarPanel panel;

    MoveDownListener(CustomizeToolbarPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent evt)
    {
        boolean selectedAtEnd = false;
        try
        {
            panel.logger.setStatus("Down button is being invoked");
            // getSelectedIndex gives the smallest selected index, so with several entries chosen
            // only the first moves; it gives -1 with no selection.
            int selectNextIndex = panel.selectedList.getSelectedIndex();
            // nothing to do without a selection or at the last entry
            if (selectNextIndex == panel.selectedList.getModel().getSize() - 1 || selectNextIndex == -1)
            {
                // An empty list also lands here, since size - 1 and the missing selection are both
                // -1.
                selectedAtEnd = true;
            }
            else
            {
                selectNextIndex++;
            }
            if (!selectedAtEnd && selectNextIndex != -1)
            {
                DefaultListModel model = (DefaultListModel) panel.selectedList.getModel();
                // Swap with the entry below. Example: [A, B, C] with B at index 1 gives an index
                // of 2, then [A, C, B] with index 2 selected; the String cast relies on the model
                // holding only names.
                String temp = (String) model.get(selectNextIndex - 1);
                model.set(selectNextIndex - 1, model.get(selectNextIndex));
                model.set(selectNextIndex, temp);
                panel.selectedList.setSelectedIndex(selectNextIndex);
                panel.logger.selectEntry("Item has been moved down");
                panel.logger.setStatus("Customize Object Panel:Returns from DOWN button ");
            }
        }
        catch (Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            panel.logger.removeEntry("Unable to move item down " + e.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
