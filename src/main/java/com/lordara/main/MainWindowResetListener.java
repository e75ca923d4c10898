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
        // Reset events go to the static reset handler, together with the toolbar this listener was
        // built for.
        ToolBarMenuManager.handleReset(owner, e);
    }
}
