package com.lordara.main;

import java.util.Hashtable;

/*
 * Callback class to handle S3 Drag Drop
 */
final class S3DropHandler extends DropCallback
{
	final MainController mainWindow;

	S3DropHandler(final MainController target)
	{
		super();
		// Each drop starts its own S3DropThread, so the download runs outside the drop callback.
		this.mainWindow = target;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DropCallback#onDataDropped(java.util.Hashtable)
	 */
	@Override
	public final void onDataDropped(final Hashtable dropData)
	{
		// This new Thread object contains the job
		S3DropThread s3DropThread = new S3DropThread(this, dropData);

		// Start the job
		s3DropThread.start();
	}
}
