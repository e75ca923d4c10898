package com.lordara.main;

import java.util.Hashtable;

/**
 * Class to download s3 files
 */
final class S3DropDownloadThread extends Thread
{
	private S3DropListener owner;
	private Hashtable objects;
	
	/**
	 * Creates a new instance of S3DropDownloadThread
	 * @param owner S3DropListener object
	 * @param objects Dropped s3 objects
	 */
	S3DropDownloadThread(S3DropListener owner,Hashtable objects)
	{
		this.owner=owner;
		this.objects=objects;
	}
	
	/**
     * Downloads the dropped s3 files to the local file system
     */
	public final void run()
	{
	    owner.explorer.bc.showStatus("Dropped s3 file(s) to table view of local file system. ",false);
		//retrieve the list of s3 object to download
		final Hashtable s3Objects=(Hashtable)objects.get("s3ObjectsList");
		if(s3Objects==null){
			return;
		}	
		int count=s3Objects.size();
		owner.explorer.bc.showStatus("Total count of s3 files that are being dropped : "+count,false);
		final String bucketName=(String)objects.get("SourceBucket");
		final String key=(String)objects.get("SourceVirtualPath");	
		// The target folder is the trimmed search-field text at the moment the thread runs, which
		// may differ from its value at drop time.
		final String path=owner.explorer.bc.app.searchField.getText().trim();
		owner.explorer.bc.showStatus("Downloading dropped s3 file(s).",false);
		owner.explorer.bc.downloadObjects(bucketName,path,key,s3Objects,false);
	}
}
