package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener class is responsible to show date panel for 
 * transition policy panel.
 */
final class TransitionResetListener implements ActionListener
{
	private ObjectLifecyclePanel obj;
	TransitionResetListener(ObjectLifecyclePanel obj)
	{
		this.obj = obj;
	}
	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		// Delegates to the panel's handler of the transition Days option.
		ObjectLifecyclePanel.onTransitionDaysOption(obj);
	}
}
