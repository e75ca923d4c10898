/*
 * On its own thread, sets the client's parent frame to the main window's parentWindow, then calls
 * createVirtualFolder.
 */
package com.lordara.main;

final class ClientRefreshThread extends Thread
{
	private MainController mainWindow;
	private BucketObjectController client;
	ClientRefreshThread(MainController bi1, BucketObjectController alr1)
	{
		this.mainWindow = bi1;
		this.client = alr1;
	}

	public final void run()
	{
		this.client.setParentFrame(this.mainWindow.parentWindow);
		this.client.createVirtualFolder();
	}
}
