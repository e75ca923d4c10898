package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/***
 * Event launches this thread
 * 
 */
final class ExplorerViewAction implements ActionListener
{

	/** Main window. */
	final MainController mainWindow;

	/**
	 * Instantiates a new explorer view action.
	 * 
	 * @param target
	 *            the target
	 */
	ExplorerViewAction(final MainController target)
	{
		super();
		this.mainWindow = target;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent event)
	{

		// The flag is read once, at event time. If it is true an explorer-view loader starts,
		// otherwise a tree-view loader starts, each on its own new thread.
		if (mainWindow.explorerView == true)
		{
			// This new Thread object contains the job
			ExplorerViewLoadThread explorerViewLoadThread = new ExplorerViewLoadThread(this);
			// Start the job
			explorerViewLoadThread.start();
		}
		else
		{
			// This new Thread object contains the job
			TreeViewLoadThread treeViewLoadThread = new TreeViewLoadThread(this);
			// Start the job
			treeViewLoadThread.start();
		}
	}
}
