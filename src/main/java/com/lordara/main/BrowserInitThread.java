/*
 * Runs on its own thread: gives the BucketOperationEvent the main window's parentWindow as its
 * parent frame, then calls showBucketProperties, so the frame is set before anything is shown.
 */
package com.lordara.main;

final class BrowserInitThread extends Thread
{
	private MainController mainWindow;
	private BucketOperationEvent browser;
	BrowserInitThread(MainController bi1, BucketOperationEvent ny1)
	{
		this.mainWindow = bi1;
		this.browser = ny1;
	}

	public final void run()
	{
		this.browser.setParentFrame(this.mainWindow.parentWindow);
		this.browser.showBucketProperties();
	}
}
