package com.lordara.main;

/***
 * Reload thread.
 */
final class ReloadListingThread extends Thread
{
	/** Reload thread source. */
	private ReloadAction target;

	/**
	 * Instantiates a new reload thread3.
	 * 
	 * @param target1
	 *            the target1
	 */
	ReloadListingThread(ReloadAction target1)
	{
		super();
		this.target = target1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	public final void run()
	{
		target.mainWindow.applyPreferences();
		target.mainWindow.objectListing.refreshObjects();
		// The bookmark button updates only after refreshObjects() returns.
		target.mainWindow.updateBookmarkButton();
	}
}
