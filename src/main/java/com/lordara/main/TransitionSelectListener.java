package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener class is responsible to show days panel for 
 * transition policy panel.
 */
final class TransitionSelectListener implements ActionListener
{
	private ObjectLifecyclePanel obj;
	TransitionSelectListener(ObjectLifecyclePanel obj)
	{
		this.obj = obj;
	}
	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		// Delegates to the panel's handler of the transition Date option.
		ObjectLifecyclePanel.onTransitionDateOption(obj);
	}
}
