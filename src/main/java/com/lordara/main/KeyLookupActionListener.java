package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*This class forwards action events to ToolBarMenuManager
 * @see ToolBarMenuManager
 */
final class KeyLookupActionListener implements ActionListener {
	private ToolBarMenuManager owner;

	KeyLookupActionListener(ToolBarMenuManager arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Forwards to ToolBarMenuManager unchanged; owner is fixed at construction and must not be
		// null.
		owner.mainFrame.dispatchAction(arg0, owner.listingPanel, owner.bucketTree);
	}
}
