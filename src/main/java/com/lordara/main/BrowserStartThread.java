package com.lordara.main;

final class BrowserStartThread extends Thread
{
	private BucketOperationEvent browser;
	BrowserStartThread(MainController bi, BucketOperationEvent ny1)
	{
		this.browser = ny1;
	}

	public final void run()
	{
		// Runs showHideBucketPanel on this thread, so the caller returns immediately.
		this.browser.showHideBucketPanel();
	}
}
