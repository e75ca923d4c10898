package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* This class is used as an action listener to handle events of items of mainWindow tool bar.
*/

final class MainWindowActionListener implements ActionListener 
{
    private ToolBarMenuManager owner;

    MainWindowActionListener(ToolBarMenuManager ownerToolbarActions)
    {
        this.owner = ownerToolbarActions;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        // Hands every toolbar event to the main window's dispatch, with the listing and bucket sides of
        // the toolbar this listener was built for.
        owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
    }
}
