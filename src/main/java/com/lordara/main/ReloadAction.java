package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/***
 * Event launches this thread
 * 
 */
final class ReloadAction implements ActionListener
{
	/** the main controller. */
	final MainController mainWindow;

	/**
	 * Instantiates a new reload action.
	 * 
	 * @param target
	 *            the target
	 */
	ReloadAction(final MainController target)
	{
		super();
		// Each event starts a new ReloadListingThread, so reloads run off the event thread and may
		// overlap.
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
		ReloadListingThread refreshReloadThread = new ReloadListingThread(this);

		// Start the job
		refreshReloadThread.start();
	}
}
