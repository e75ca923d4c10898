/*
 * Runs countBuckets on the given BucketOperationEvent on a separate thread once started, so the
 * caller is not blocked.
 */
package com.lordara.main;

final class BrowserReloadThread extends Thread
{
	private BucketOperationEvent browser;
	BrowserReloadThread(MainController bi, BucketOperationEvent ny1)
	{
		this.browser = ny1;
	}

	public final void run()
	{
		this.browser.countBuckets();
	}
}
