package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
* This class is used as an action listener to handle events of items of fourteenthPanel.
*/

final class FourteenthPanelActionListener implements ActionListener 
{
	private ToolBarMenuManager owner;
	
	FourteenthPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Forwards to the shared dispatcher with the panel and tree the owner holds when the event
		// fires.
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
	}
}
