package com.lordara.main;

final class ListRefreshAltThread extends Thread
{
	private MainController mainWindow;
	ListRefreshAltThread(MainController bi1)
	{
		this.mainWindow = bi1;
	}

	public final void run()
	{
		// Calls downloadAddToQueue with false, true, false. Only the second flag differs from
		// BucketLoggingOkThread.
		this.mainWindow.objectListing.downloadAddToQueue(false,true,false);
	}
}
