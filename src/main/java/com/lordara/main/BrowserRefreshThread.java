package com.lordara.main;

final class BrowserRefreshThread extends Thread
{
	private BucketOperationEvent browser;
	BrowserRefreshThread(MainController bi, BucketOperationEvent ny1)
	{
		this.browser = ny1;
	}

	public final void run()
	{
		// Runs removeBucketDefaults on this thread, so the caller returns immediately.
		this.browser.removeBucketDefaults();
	}
}
