package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
* This class is used as an action listener to handle events of items of ninthPanel.
*/

final class NinthPanelActionListener implements ActionListener 
{
	private ToolBarMenuManager owner;
	
	NinthPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{   
		// Forwards the event to the frame's dispatcher with the owner's current panel and tree.
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
	}
}
