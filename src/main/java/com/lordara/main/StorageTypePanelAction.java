/*
 * Handles an action by posting a status line about opening the storage type panel, then forwarding
 * the event to the main frame.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StorageTypePanelAction implements ActionListener {
	private ToolBarMenuManager bucketPanel;

	
	StorageTypePanelAction(ToolBarMenuManager bPanelRef) {
		bucketPanel = bPanelRef;

	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		bucketPanel.listingPanel.showStatus(
				"Opening panel for changing storage type", false);
		// The listing panel and bucket tree go along with the event to dispatchAction.
		bucketPanel.mainFrame.dispatchAction(
				arg0, bucketPanel.listingPanel,
				bucketPanel.bucketTree);

	}
}
