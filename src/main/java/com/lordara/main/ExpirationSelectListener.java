package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener class is responsible for show days panel for 
 * expiration policy panel.
 */
final class ExpirationSelectListener implements ActionListener
{
	private ObjectLifecyclePanel obj;
	ExpirationSelectListener(ObjectLifecyclePanel obj)
	{
		this.obj = obj;
	}
	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		// Delegates to the panel's handler of the expiration Date option.
		ObjectLifecyclePanel.onExpirationDateOption(obj);
	}
}
