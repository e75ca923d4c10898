package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* This class is used as an action listener to handle events of items of mainWindow Reset tool bar.
*/

final class MainWindowResetListener implements ActionListener 
{
    private ToolBarMenuManager owner;

    MainWindowResetListener(ToolBarMenuManager ownerToolbarActions)
    {
        this.owner = ownerToolbarActions;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        // Reset events clear the listing's search (busy) and filter first, then go to the main
        // window's dispatch with the sides of the toolbar this listener was built for.
        owner.listingPanel.busy = false;
        owner.listingPanel.lastError = null;
        owner.listingPanel.busy2 = false;
        owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
    }
}
