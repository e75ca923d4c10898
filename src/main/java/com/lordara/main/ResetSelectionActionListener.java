package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* This class is used as an action listener to handle events of items of Reset selection Button.
*/

final class ResetSelectionActionListener implements ActionListener 
{
    private MainWindow owner;
    
    ResetSelectionActionListener(MainWindow ownerController)
    {
        this.owner = ownerController;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
    	// Selection state is cleared before dispatch, so it is already reset when the shared
    	// handler runs.
    	owner.listingPanel.savedSelection = null;
		owner.listingPanel.selectionRestored = false;
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
    }
}
