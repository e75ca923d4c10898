package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* This class is used as an action listener to handle events of items of Reset selection Button.
*/

final class ResetSelectionAltActionListener implements ActionListener 
{
    private ToolBarMenuManager owner;
    
    ResetSelectionAltActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
    	// As in the other reset listener, filter value and filter flag are cleared before the
    	// shared handler runs.
    	owner.listingPanel.lastError = null;
		owner.listingPanel.busy2 = false;
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
    }
}
