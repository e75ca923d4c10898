/*
 * Runs deleteObjects(true) on the main window's objectListing on a separate thread.
 */
package com.lordara.main;

final class ListEnableThread extends Thread
{
	private MainController mainWindow;
	ListEnableThread(MainController bi1)
	{
		this.mainWindow = bi1;
	}

	public final void run()
	{
		this.mainWindow.objectListing.deleteObjects(true);
	}
}
