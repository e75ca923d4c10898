package com.lordara.main;

import java.util.Hashtable;

/**
 * Runs a full listing of the lister on its own thread, so listObjectsInBackground returns at
 * once. The listing, its statistics and its end status are those of TrashFolderLister.listObjects.
 */
final class BackgroundListing extends Thread {

	private TrashFolderLister lister;
	private String bucketName;
	private Hashtable objectInfo;
	private String virtualPath;
	private ListingStatistics stats;

	BackgroundListing(TrashFolderLister lister, String bucketName, Hashtable objectInfo, String virtualPath,
			ListingStatistics stats) {
		this.lister = lister;
		this.bucketName = bucketName;
		this.objectInfo = objectInfo;
		this.virtualPath = virtualPath;
		this.stats = stats;
	}

	@Override
	public final void run() {
		lister.listObjects(bucketName, objectInfo, virtualPath, stats);
	}
}
