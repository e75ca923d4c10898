/*
 * Forwards each action event, together with the owner's listingPanel and bucketTree, to
 * owner.mainFrame.dispatchAction; the listener holds no state beyond its owner.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the owner's dispatchAction.
 */
final class ForwardingActionListener3 implements ActionListener {
	
	private ToolBarMenuManager owner;

	ForwardingActionListener3(ToolBarMenuManager toolbarActions){
		this.owner=toolbarActions;
	}
	public final void actionPerformed(ActionEvent e) {
		this.owner.mainFrame.dispatchAction(e, this.owner.listingPanel, this.owner.bucketTree);
	}
}
