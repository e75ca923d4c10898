/*
 * Stand-in for the renamed JetS3t API (object version c.ae): an
 * org.jets3t.service.model.S3Version of JetS3t 0.9.4, as an entry c.d of a version listing.
 */
package org.jets3t.service.c;

import java.util.Date;

import org.jets3t.service.model.S3Owner;

public class ae extends d {

	private final String etag;

	private final long size;

	private final String storageClass;

	public ae(String key, String versionId, boolean isLatest, Date lastModified, S3Owner owner,
			String etag, long size, String storageClass) {
		super(key, versionId, isLatest, lastModified, owner);
		this.etag = etag;
		this.size = size;
		this.storageClass = storageClass;
	}

	@Override
	public boolean isDeleteMarker() {
		return false;
	}

	/** The version's ETag (RemoteIndexHandler). */
	public String g() {
		return etag;
	}

	/** The version's size in bytes (RemoteIndexHandler, ListingStatistics, DeleteQueueThread). */
	public long h() {
		return size;
	}

	/** The version's storage class (VersionListingTask). */
	public String i() {
		return storageClass;
	}
}
