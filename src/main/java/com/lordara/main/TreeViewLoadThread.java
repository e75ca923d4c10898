package com.lordara.main;

/**
 * Tree view load thread.
 * 
 */
final class TreeViewLoadThread extends Thread
{

	/** event source. */
	private ExplorerViewAction target;

	/**
	 * Instantiates a new tree view load thread.
	 * 
	 * @param target1
	 *            the target1
	 */
	TreeViewLoadThread(ExplorerViewAction target1)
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

		// Preferences are applied first so the upload of the tree-table selection uses them; exceptions are not caught.
		target.mainWindow.objectListing.uploadExplorerTable(false);
	}
}
