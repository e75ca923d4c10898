package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/***
 * 
 * Event launches this thread
 */
final class DownloadToLocalFolderQueueListener implements ActionListener
{
	/** the main controller. */
	final MainController mainWindow;

	/**
	 * constructor with mainwindow property.
	 * 
	 * @param target
	 *            the target
	 */
	DownloadToLocalFolderQueueListener(final MainController target)
	{
		super();
		// Each event starts a new DownloadToLocalFolderQueueThread, so refreshes run off the event thread and
		// repeated clicks may overlap.
		this.mainWindow = target;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent event)
	{
		// This new Thread object contains the job
		DownloadToLocalFolderQueueThread downloadThread = new DownloadToLocalFolderQueueThread(this);

		// Start the job
		downloadThread.start();
	}
}
