/*
 * Passes the remove-logging popup event unchanged to the main frame's dispatchAction, along with
 * the manager's listing panel and bucket tree, where the work is done.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveBucketLoggingPopupItemListener implements ActionListener {
	private ToolBarMenuManager bucketPanel;

	RemoveBucketLoggingPopupItemListener(ToolBarMenuManager bPanelRef) {
		bucketPanel = bPanelRef;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		bucketPanel.mainFrame.dispatchAction(arg0, bucketPanel.listingPanel,
				bucketPanel.bucketTree);
	}
}
