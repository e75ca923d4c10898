package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
* This class is used as an action listener to handle events of items of seventhPanel.
*/

final class SeventhPanelActionListener implements ActionListener 
{
	private ToolBarMenuManager owner;
	
	SeventhPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{   
		// Same shared dispatch as every panel listener; the owner's fields are read anew per
		// event.
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
	}
}
