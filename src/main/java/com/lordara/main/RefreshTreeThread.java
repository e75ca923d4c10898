package com.lordara.main;

/**
 * 
 * Thread that applies the preferences and adds the folder tree selection to the upload queue.
 */
final class RefreshTreeThread extends Thread
{
	/** event source. */
	private RefreshTreeAction target;

	/**
	 * Instantiates a new refresh tree thread.
	 * 
	 * @param target1
	 *            the target1
	 */
	RefreshTreeThread(RefreshTreeAction target1)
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

		// This runs after applyPreferences() so adding the folder tree selection to the upload queue
		// uses current settings, and exceptions are not caught here.
		target.mainWindow.objectListing.uploadAddToQueue(true);
	}
}
