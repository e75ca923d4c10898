/*
 * Opens the invalidation dialog in create mode for the panel's distribution. Any exception from
 * building or showing it is logged together with the distribution ID rather than reaching the
 * event thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CreateInvalidationListener implements ActionListener{
    
    private InvalidationPanel invalidationPanel = null;

    CreateInvalidationListener(InvalidationPanel invalidationPanel)
    {
        this.invalidationPanel = invalidationPanel;
    }
    public final void actionPerformed(ActionEvent e)
    {
        try
        {
            invalidationPanel.showInvalidationDialog(true);
        }
        catch(Exception ex)
        {
            invalidationPanel.mainWindow.removeEntry("Exception while creating new invalidation for the distribuion id "+
                    invalidationPanel.distributionId + " Error: "+ ex.toString());
        }

    }

}
