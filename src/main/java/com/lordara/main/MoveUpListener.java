/*
 * Moves the selected entry of the right-hand list one place up by swapping it with the entry
 * above, then reselects it so that repeated clicks keep moving the same entry. Failures are caught
 * and logged with their stack trace.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

import com.lordara.util.LogUtil;

final class MoveUpListener implements ActionListener
{

    private CustomizeToolbarPanel panel;

    MoveUpListener(CustomizeToolbarPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent evt)
    {

        try
        {
            panel.logger.setStatus("UP button is being invoked");
            // Only the smallest selected index is used; -1 means nothing is selected.
            int selectNextIndex = panel.selectedList.getSelectedIndex();
            boolean selectedAtEnd = false;
            // nothing to do without a selection or at the first entry
            if (selectNextIndex == 0 || selectNextIndex == -1)
            {
                // An empty list gives -1 and lands here too, so nothing is swapped.
                selectedAtEnd = true;
            }
            else
            {
                selectNextIndex--;
            }
            if (!selectedAtEnd && selectNextIndex != -1)
            {
                DefaultListModel model = (DefaultListModel) panel.selectedList.getModel();
                // Swap with the entry above. Example: [A, B, C] with C at index 2 gives an index
                // of 1, then [A, C, B] with index 1 selected.
                String temp = (String) model.get(selectNextIndex + 1);
                model.set(selectNextIndex + 1, model.get(selectNextIndex));
                model.set(selectNextIndex, temp);
                panel.selectedList.setSelectedIndex(selectNextIndex);
                panel.logger.selectEntry("Item has been moved up");
                panel.logger.setStatus("Customize Object Panel:Returns from UP button ");

            }
        }
        catch (Exception e)
        {
            String stackTrace = LogUtil.stackTraceToString(e);
            panel.logger.removeEntry("Unable to move item up " + e.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
