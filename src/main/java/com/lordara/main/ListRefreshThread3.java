package com.lordara.main;

final class ListRefreshThread3 extends Thread
{
	private MainController mainWindow;
	ListRefreshThread3(MainController bi1)
	{
		this.mainWindow = bi1;
	}

	public final void run()
	{
		// Calls downloadAddToQueue with false, false, false. ListLoadThread sets the first flag
		// instead.
		this.mainWindow.objectListing.downloadAddToQueue(false,false,false);
	}
}
