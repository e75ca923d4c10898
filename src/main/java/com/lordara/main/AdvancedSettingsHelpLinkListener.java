package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles actions for the Explorer panel.
 * 
 */
final class AdvancedSettingsHelpLinkListener implements ActionListener
{
	
	/** Advanced settings panel. */
	private AdvancedSettingsPanel controller;

	/**
	 * Instantiates a new explorer action forwarder.
	 * 
	 * @param controller1
	 *            the controller1
	 */
	AdvancedSettingsHelpLinkListener(AdvancedSettingsPanel controller1)
	{
		super();
		this.controller = controller1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Passes the event unchanged to the panel's handler, on the same thread, with no
		// filtering.
		controller.helpLinkActionPerformed(actionevent);
	}
}
