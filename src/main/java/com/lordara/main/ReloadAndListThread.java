/*
 * On its own thread, calls applyPreferences and then uploadFiles(false, false) on the main window,
 * in that order.
 */
package com.lordara.main;

final class ReloadAndListThread extends Thread
{
	private MainController mainWindow;
	ReloadAndListThread(MainController bi1)
	{
		this.mainWindow = bi1;
	}

	public final void run()
	{
		this.mainWindow.applyPreferences();
		this.mainWindow.objectListing.uploadFiles(false,false);
	}
}
