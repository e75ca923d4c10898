/*
 * Handles an action by posting a status line about removing the website redirect location, then
 * forwarding the event to the main frame.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WebsiteRedirectRemoveAction implements ActionListener {
	private ToolBarMenuManager bucketPanel;

	WebsiteRedirectRemoveAction(ToolBarMenuManager bPanelRef) {
		bucketPanel = bPanelRef;

	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		bucketPanel.listingPanel.showStatus(
				"Opening panel for s3 website redirect location removing", false);
		// Runs after the status line, passing the listing panel and bucket tree along with the
		// event.
		bucketPanel.mainFrame.dispatchAction(
				arg0, bucketPanel.listingPanel,
				bucketPanel.bucketTree);

	}
}
