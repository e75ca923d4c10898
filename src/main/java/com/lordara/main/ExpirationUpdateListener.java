package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener class is responsible for show date panel for 
 * expiration policy panel.
 */
final class ExpirationUpdateListener implements ActionListener
{
	private ObjectLifecyclePanel obj;
	ExpirationUpdateListener(ObjectLifecyclePanel obj)
	{
		this.obj = obj;
	}
	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		// Delegates to the panel's handler of the expiration Days option.
		ObjectLifecyclePanel.onExpirationDaysOption(obj);
	}
}
