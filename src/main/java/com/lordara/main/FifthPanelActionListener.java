package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
* This class is used as an action listener to handle events of items of fifthPanel.
*/

final class FifthPanelActionListener implements ActionListener 
{
	private ToolBarMenuManager owner;
	
	FifthPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Shared dispatch; the handler receives the owner's current listing panel and bucket tree
		// on each event.
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
	}
}
