package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes toolbar action events to the owner's dispatch (mainFrame.dispatchAction).
 */
final class ActionForwarder implements ActionListener {
	private ToolBarMenuManager owner;
	
	ActionForwarder(ToolBarMenuManager owner) {
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent event) {
		owner.mainFrame.dispatchAction(event, owner.listingPanel, owner.bucketTree);
	}
}
