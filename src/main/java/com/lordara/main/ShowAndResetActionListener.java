package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* This class is used as an action listener to handle events of items of Show and Reset Button.
*/

final class ShowAndResetActionListener implements ActionListener 
{
    private ToolBarMenuManager owner;
    
    ShowAndResetActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
    	// Object items are re-enabled and search and filter state cleared, all before the
    	// shared handler runs.
    	owner.setObjectItemsEnabled(true);
    	owner.listingPanel.lastError = null;
		owner.listingPanel.busy2 = false;
		owner.listingPanel.busy = false;
        owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
    }
}
