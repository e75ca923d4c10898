/*
 * Action listener that hands each event to the main frame's dispatchAction, together with the tool
 * bar manager's listing panel and bucket tree.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelegatingActionListener4 implements ActionListener {

	private ToolBarMenuManager owner;

	DelegatingActionListener4(ToolBarMenuManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		 owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
	}
}
