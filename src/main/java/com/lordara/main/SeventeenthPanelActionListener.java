package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
* This class is used as an action listener to handle events of items of seventeenPanel.
*/

final class SeventeenthPanelActionListener implements ActionListener 
{
	private ToolBarMenuManager owner;
	
	SeventeenthPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Shared dispatch; listing panel and bucket tree come from the owner at event time.
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
	}
}
