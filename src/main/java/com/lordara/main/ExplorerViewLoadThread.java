package com.lordara.main;

/**
 * Explorer view load thread.
 * 
 */
final class ExplorerViewLoadThread extends Thread
{

	/** event source. */
	private ExplorerViewAction target;

	/**
	 * Instantiates a new explorer view load thread.
	 * 
	 * @param target1
	 *            the target1
	 */
	ExplorerViewLoadThread(ExplorerViewAction target1)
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

		// Preferences are applied first so the upload of the explorer view selection uses them. Exceptions are not caught here.
		target.mainWindow.objectListing.uploadFiles(true, false);
	}
}
