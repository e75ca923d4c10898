package com.lordara.main;

/**
 * 
 * Event launches this thread to show the main window.
 */
final class ShowMainWindowRunnable implements Runnable
{
	/**
	 * Main Window instance passed.
	 */
	private MainController mainWindow;

	/**
	 * Show main window constructor
	 * 
	 * @param target
	 */
	ShowMainWindowRunnable(MainController target)
	{
		this.mainWindow = target;
	}

	/**
	 * run()
	 */
	public final void run()
	{
		// This only makes the existing frame visible; the frame must already be built.
		mainWindow.mainFrame.setVisible(true);	
	}
}
