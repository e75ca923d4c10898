package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* This class is used as an action listener to handle events of items of Reset filter Button.
*/

final class ResetFilterActionListener implements ActionListener 
{
    private MainWindow owner;
    
    ResetFilterActionListener(MainWindow ownerController)
    {
        this.owner = ownerController;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
    	// Filter flag and selection state are all cleared before dispatch, so the handler sees
    	// them reset.
    	owner.listingPanel.filterApplied = false;
    	owner.listingPanel.savedSelection = null;
		owner.listingPanel.selectionRestored = false;
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
    }
}
