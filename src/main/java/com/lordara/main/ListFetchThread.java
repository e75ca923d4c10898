/*
 * Runs uploadFiles(false, true) on the main window's objectListing on a separate thread.
 */
package com.lordara.main;

final class ListFetchThread extends Thread
{
	private MainController mainWindow;
	ListFetchThread(MainController bi1)
	{
		this.mainWindow = bi1;
	}

	public final void run()
	{
		this.mainWindow.objectListing.uploadFiles(false,true);
	}
}
