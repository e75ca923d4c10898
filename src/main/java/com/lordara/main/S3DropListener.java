package com.lordara.main;

import java.util.Hashtable;

/**
 * Class to do the data transfer from drop to downlod the s3 file to local folder
 */
final class S3DropListener extends DropCallback
{
	final AppConfig explorer;
	
	/**
	 * Creates instance of S3DropListener class
	 */
	S3DropListener(AppConfig explorer)
	{
		this.explorer=explorer;
	}
	
	/**
	 * Called when the object is dropped to download the file
	 * @param dropedObjects Hashtable contains key and value for the dropped object
	 */
	public final void onDataDropped(Hashtable dropedObjects)
	{
		// The download runs on a new thread, so the drop handler returns at once and does not
		// block the event thread.
		S3DropDownloadThread thread=new S3DropDownloadThread(this,dropedObjects);
		thread.start();
	}
}
