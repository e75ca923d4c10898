/*
 * Forwards each action event to the handler's main frame, along with the handler's listing panel
 * and bucket tree as they are when the event fires.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListener4 implements ActionListener
{
	ForwardingActionListener4(ToolBarMenuManager handler)
	{
		this.handler = handler;
	}

	public final void actionPerformed(ActionEvent ev)
	{
		handler.mainFrame.dispatchAction(ev, handler.listingPanel, handler.bucketTree);
	}

	private ToolBarMenuManager handler;
}
