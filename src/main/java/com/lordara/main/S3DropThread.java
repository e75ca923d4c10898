package com.lordara.main;

import java.util.Hashtable;

/**
 * 
 * Thread which downloads the dropped data from S3 tree table
 */
final class S3DropThread extends Thread
{
	/** Source target. */
	private S3DropHandler target;

	/** Argument. */
	private Hashtable dropData;

	/**
	 * Instantiates a new s3 drop thread.
	 * 
	 * @param target1
	 *            the target1
	 * @param hashtable
	 *            the hashtable
	 */
	S3DropThread(S3DropHandler target1, Hashtable hashtable)
	{
		super();
		this.target = target1;
		this.dropData = hashtable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	public final void run()
	{
		target.mainWindow.objectListing.showStatus("Dropped s3 file(s) to tree explorer of local file system. ", false);

		// Only the s3ObjectsList entry matters. Without it, the thread stops after the first log
		// line.
		Hashtable objects = (Hashtable) dropData.get("s3ObjectsList");

		// the s3 files that are dragged to local file system
		if (objects == null)
		{
			return;
		}

		int selcount = objects.size();
		target.mainWindow.objectListing.showStatus("Total count of s3 files that are being dropped : " + selcount, false);

		final String currBucket = (String) dropData.get("SourceBucket");
		final String currBktName = (String) dropData.get("SourceVirtualPath");

		// The download folder is the trimmed search field text, read when the thread runs, not
		// when the drop happened.
		String downloadFolder = target.mainWindow.objectListing.app.searchField.getText().trim();

		target.mainWindow.objectListing.showStatus("Downloading dropped s3 file(s).", false);
		// Passes the bucket and virtual path from the drop data; either may be null if missing.
		target.mainWindow.objectListing.downloadObjects(currBucket, downloadFolder, currBktName, objects, false);

	}
}
