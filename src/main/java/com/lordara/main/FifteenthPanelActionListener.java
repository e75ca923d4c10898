package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
* This class is used as an action listener to handle events of items of fifteentPanel.
*/

final class FifteenthPanelActionListener implements ActionListener 
{
	private ToolBarMenuManager owner;
	
	FifteenthPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{   
		// Same shared dispatch as the other panels; the owner's fields are read per event.
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
	}
}
