package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
* This class is used as an action listener to handle events of items of tenthPanel.
*/

final class TenthPanelActionListener implements ActionListener 
{
	private ToolBarMenuManager owner;
	
	TenthPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Shared dispatch; panel and tree are read from the owner each time an event fires.
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
	}
}
