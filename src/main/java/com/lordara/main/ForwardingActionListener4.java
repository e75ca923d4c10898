package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, unchanged, to the held handler.
 */
final class ForwardingActionListener4 implements ActionListener
{
	ForwardingActionListener4(ToolbarActions handler)
	{
		this.handler = handler;
	}

	public final void actionPerformed(ActionEvent ev)
	{
		ToolbarActions.access$1700(handler, ev);
	}

	private ToolbarActions handler;
}
