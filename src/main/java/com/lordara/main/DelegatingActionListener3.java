package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class that forwards action events to ToolBarMenuManager
 */
final class DelegatingActionListener3 implements ActionListener
{
	private ToolBarMenuManager owner;
	
	/**
	 * Creates new instance of DelegatingActionListener3
	 */
	DelegatingActionListener3(ToolBarMenuManager owner)
	{		
		this.owner=owner;
	}
	
   /**
    * Passes the event on to the owner
    * @param actionevent ActionEvent
    */
	public final void actionPerformed(ActionEvent actionevent)
	{		
	    // The event is passed on unchanged, so the owner sees the original source and action
	    // command.
	    owner.mainFrame.dispatchAction(actionevent, owner.listingPanel, owner.bucketTree);
	}
}
