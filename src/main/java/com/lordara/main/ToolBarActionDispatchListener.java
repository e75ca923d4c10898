package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards toolbar button actions to ToolBarMenuManager.
 */
final class ToolBarActionDispatchListener implements ActionListener {
	private ToolBarMenuManager root = null;

	ToolBarActionDispatchListener(ToolBarMenuManager root) {
		super();
		this.root = root;
	}

	//Forwards the event to the toolbar actions
	@Override
	public final void actionPerformed(ActionEvent event) {
		// Holds no state of its own; every action event goes to the ToolBarMenuManager given at
		// construction.
		this.root.mainFrame.dispatchAction(event, this.root.listingPanel, this.root.bucketTree);

	}
}
