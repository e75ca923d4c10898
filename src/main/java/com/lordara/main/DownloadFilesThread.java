/*
 * Thread that runs downloadAddToQueue on the controller's object listing with all three flags
 * false.
 */
package com.lordara.main;

final class DownloadFilesThread extends Thread
{
	private MainController mainWindow;
	DownloadFilesThread(MainController bi1)
	{
		this.mainWindow = bi1;
	}

	public final void run()
	{
		this.mainWindow.objectListing.downloadAddToQueue(false,false,false);
	}
}
