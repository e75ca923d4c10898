/*
 * Runs downloadAddToQueue(true, false, false) on the main window's objectListing on a separate
 * thread.
 */
package com.lordara.main;

final class ListLoadThread extends Thread
{
	private MainController mainWindow;
	ListLoadThread(MainController bi1)
	{
		this.mainWindow = bi1;
	}

	public final void run()
	{
		this.mainWindow.objectListing.downloadAddToQueue(true,false,false);
	}
}
