/*
 * Runs enableBucketLogging on the given BucketOperationEvent on a separate thread once started, so
 * the caller is not blocked.
 */
package com.lordara.main;

final class BrowserSyncThread extends Thread
{
	private BucketOperationEvent browser;
	BrowserSyncThread(MainController bi, BucketOperationEvent ny1)
	{
		this.browser = ny1;
	}

	public final void run()
	{
		this.browser.enableBucketLogging();
	}
}
