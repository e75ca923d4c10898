/*
 * Runs createBucket on the given BucketOperationEvent on a separate thread once started, so the
 * caller is not blocked.
 */
package com.lordara.main;

final class BrowserPopulateThread extends Thread
{
	private BucketOperationEvent browser;
	BrowserPopulateThread(MainController bi, BucketOperationEvent ny1)
	{
		this.browser = ny1;
	}

	public final void run()
	{
		this.browser.createBucket();
	}
}
