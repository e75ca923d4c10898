package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
* This class is used as an action listener to handle events of items of twelfthPanel.
*/

final class TwelfthPanelActionListener implements ActionListener 
{
	private ToolBarMenuManager owner;
	
	TwelfthPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Same shared dispatch as the other panels, using the owner's fields at event time.
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
	}
}
