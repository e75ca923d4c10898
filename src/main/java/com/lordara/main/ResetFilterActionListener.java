package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* This class is used as an action listener to handle events of items of Reset filter Button.
*/

final class ResetFilterActionListener implements ActionListener 
{
    private ToolBarMenuManager owner;
    
    ResetFilterActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
    	// Search flag, filter value and filter flag are all cleared before dispatch, so the handler sees
    	// them reset.
    	owner.listingPanel.busy = false;
    	owner.listingPanel.lastError = null;
		owner.listingPanel.busy2 = false;
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
    }
}
