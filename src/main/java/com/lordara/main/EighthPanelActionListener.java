package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
* This class is used as an action listener to handle events of items of eighthPanel.
*/

final class EighthPanelActionListener implements ActionListener 
{
	private ToolBarMenuManager owner;
	
	EighthPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Forwards to the shared dispatcher with the listing panel and bucket tree the owner holds
		// now.
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
	}
}
