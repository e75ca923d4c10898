package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener class is responsible to forward event to tab operation 
 * panel handler for show panel.
 */
final class EventForwardListener implements ActionListener
{
	private ObjectLifecyclePanel obj;
	EventForwardListener(ObjectLifecyclePanel obj)
	{
		this.obj = obj;
	}
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// The event is passed on unchanged; this listener keeps no state.
		ObjectLifecyclePanel.onPrefixFieldAction(obj, e);
	}
}
