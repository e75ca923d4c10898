/*
 * Forwards each action event to the main frame's dispatchAction, along with the manager's listing
 * panel and bucket tree.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegateListener implements ActionListener {

	private ToolBarMenuManager panel;

	ActionDelegateListener(ToolBarMenuManager panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent evt) {
		this.panel.mainFrame.dispatchAction(evt, this.panel.listingPanel, this.panel.bucketTree);
	}
}
