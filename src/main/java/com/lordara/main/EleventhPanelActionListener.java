package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
* This class is used as an action listener to handle events of items of eleventhPanel.
*/

final class EleventhPanelActionListener implements ActionListener 
{
	private ToolBarMenuManager owner;
	
	EleventhPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Forwards unchanged to the shared dispatcher with the listing panel and bucket tree held
		// now.
		owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
	}
}
