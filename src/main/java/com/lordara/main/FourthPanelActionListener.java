package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
* This class is used as an action listener to handle events of items of fourthPanel.
*/

final class FourthPanelActionListener implements ActionListener 
{
	private ToolBarMenuManager owner;
	
	FourthPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Forwards to the frame's dispatcher, passing the listing panel and bucket tree the owner
		// holds right now.
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
	}
}
