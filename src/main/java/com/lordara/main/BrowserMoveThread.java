/*
 * Runs addNotification on the given BucketOperationEvent on a separate thread once started, so the
 * caller is not blocked.
 */
package com.lordara.main;

final class BrowserMoveThread extends Thread
{
	private BucketOperationEvent browser;
	BrowserMoveThread(MainController bi, BucketOperationEvent ny1)
	{
		this.browser = ny1;
	}

	public final void run()
	{
		this.browser.addNotification();
	}
}
