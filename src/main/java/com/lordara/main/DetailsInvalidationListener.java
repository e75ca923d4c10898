/*
 * Opens the invalidation dialog in details mode, but only when exactly one invalidation row is
 * selected in the panel's table.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DetailsInvalidationListener implements ActionListener{
    private InvalidationPanel invalidationPanel = null;

    DetailsInvalidationListener(InvalidationPanel invalidationPanel)
    {
        this.invalidationPanel = invalidationPanel;
    }
    public final void actionPerformed(ActionEvent e)
    {
        try
        {
            // showInvalidationDialog reads the selected row's ID, so zero or several selections
            // are refused here; with none selected, getSelectedRow would return -1.
            if(invalidationPanel.invalidationTable.getSelectedRowCount() == 0 || invalidationPanel.invalidationTable.getSelectedRowCount() > 1)
            {
                invalidationPanel.statusPanel.showStatus("Select any one invalidation",true);
                return;
            }

            invalidationPanel.showInvalidationDialog(false);
        }
        catch(Exception ex)
        {
            invalidationPanel.mainWindow.removeEntry("Exception while updating existing invalidation for the distribuion id "+
                    invalidationPanel.distributionId + " Error: " + ex.toString());
        }


    }

}
