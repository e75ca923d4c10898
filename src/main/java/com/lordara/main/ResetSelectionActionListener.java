package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* This class is used as an action listener to handle events of items of Reset selection Button.
*/

final class ResetSelectionActionListener implements ActionListener 
{
    private ToolBarMenuManager owner;
    
    ResetSelectionActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
    	// Filter value and flag are cleared before dispatch, so they are already reset when the shared
    	// handler runs.
    	owner.listingPanel.lastError = null;
		owner.listingPanel.busy2 = false;
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
    }
}
