package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/***
 * Event launches this thread
 * 
 */
final class RefreshTreeAction implements ActionListener
{

	/** the main controller. */
	final MainController mainWindow;

	/** the main controller. */
	RefreshTreeAction(final MainController target)
	{
		super();
		// Each event starts a separate RefreshTreeThread, so refreshes run off the event thread
		// and may overlap.
		this.mainWindow = target;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent e)
	{
		// This new Thread object contains the job
		RefreshTreeThread refreshTreeThread = new RefreshTreeThread(this);

		// Start the job
		refreshTreeThread.start();
	}
}
