/*
 * Runs uploadFiles(true, false) on the main window's objectListing on a separate thread.
 */
package com.lordara.main;

final class ListReloadThread extends Thread
{
	private MainController mainWindow;
	ListReloadThread(MainController bi1)
	{
		this.mainWindow = bi1;
	}

	public final void run()
	{
		this.mainWindow.objectListing.uploadFiles(true,false);
	}
}
