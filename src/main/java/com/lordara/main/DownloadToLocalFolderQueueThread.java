package com.lordara.main;

/**
 * Event launches this thread
 */
final class DownloadToLocalFolderQueueThread extends Thread
{
	/** Source of refresh. */
	private DownloadToLocalFolderQueueListener target;

	/**
	 * @param target1
	 *            the target
	 */
	DownloadToLocalFolderQueueThread(DownloadToLocalFolderQueueListener target1)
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
		// This runs after applyPreferences() so the download of the selected objects into the shown local folder uses current settings.
		target.mainWindow.objectListing.downloadAddToQueue(true, false, false);
	}
}
