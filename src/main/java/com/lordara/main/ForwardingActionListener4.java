package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, unchanged, to the held handler.
 */
final class ForwardingActionListener4 implements ActionListener
{
	ForwardingActionListener4(ToolBarMenuManager handler)
	{
		this.handler = handler;
	}

	public final void actionPerformed(ActionEvent ev)
	{
		ToolBarMenuManager.handleAction(handler, ev);
	}

	private ToolBarMenuManager handler;
}
