/*
 * Stand-in for the renamed JetS3t API (version listing chunk l): a
 * org.jets3t.service.VersionOrDeleteMarkersChunk of JetS3t 0.9.4, whose entries come back as
 * the renamed entries c.d (delete markers) and c.ae (object versions).
 */
package org.jets3t.service;

import org.jets3t.service.model.BaseVersionOrDeleteMarker;
import org.jets3t.service.model.S3Version;

public class l extends VersionOrDeleteMarkersChunk {

	/** VersionedObjectLister: new l(prefix, delimiter, items, commonPrefixes, nextKeyMarker, nextVersionIdMarker). */
	public l(String prefix, String delimiter, BaseVersionOrDeleteMarker[] items, String[] commonPrefixes,
			String nextKeyMarker, String nextVersionIdMarker) {
		super(prefix, delimiter, items, commonPrefixes, nextKeyMarker, nextVersionIdMarker);
	}

	/** The versions and delete markers (DeleteQueueThread, VersionListingTask, ListingStatistics). */
	public org.jets3t.service.c.d[] a() {
		BaseVersionOrDeleteMarker[] items = getItems();
		if (items == null) {
			return null;
		}
		org.jets3t.service.c.d[] result = new org.jets3t.service.c.d[items.length];
		for (int n = 0; n < items.length; n++) {
			result[n] = entry(items[n]);
		}
		return result;
	}

	private static org.jets3t.service.c.d entry(BaseVersionOrDeleteMarker item) {
		if (item == null || item instanceof org.jets3t.service.c.d) {
			return (org.jets3t.service.c.d) item;
		}
		if (item instanceof S3Version) {
			S3Version version = (S3Version) item;
			return new org.jets3t.service.c.ae(version.getKey(), version.getVersionId(), version.isLatest(),
					version.getLastModified(), version.getOwner(), version.getEtag(), version.getSize(),
					version.getStorageClass());
		}
		return new org.jets3t.service.c.d(item.getKey(), item.getVersionId(), item.isLatest(),
				item.getLastModified(), item.getOwner());
	}

	/** The key marker to list on from (TrashFolderLister). */
	public String getPriorLastKey() {
		return getNextKeyMarker();
	}

	/** The version id marker to list on from (TrashFolderLister). */
	public String getNextVersionId() {
		return getNextVersionIdMarker();
	}
}
