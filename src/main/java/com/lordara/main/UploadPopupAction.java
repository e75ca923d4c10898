package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/***
 * Event launches this thread
 * 
 */
final class UploadPopupAction implements ActionListener
{

	/** the main controller. */
	final MainController mainWindow;

	/** the main controller. */
	UploadPopupAction(final MainController target)
	{
		super();
		// Each click starts a new upload thread, so the event thread stays free and uploads may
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
		UploadPopupThread uploadThread = new UploadPopupThread(this);

		// Start the job
		uploadThread.start();
	}
}
