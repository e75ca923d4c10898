/*
 * Stand-in for the renamed JetS3t API (stored-object type c.ag): an object as JetS3t 0.9.4
 * describes it (org.jets3t.service.model.S3Object); each accessor reads the JetS3t value.
 */
package org.jets3t.service.c;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.model.StorageOwner;

public class ag extends S3Object {

	public ag() {
		super();
	}

	public ag(String key) {
		super(key);
	}

	public ag(S3Bucket bucket, String key) {
		super(bucket, key);
	}

	/** The item name, i.e. the key (StorageCalculatorPanel passes it to getKeyName). */
	public String a() {
		return getName();
	}

	/**
	 * All metadata of the object, flat: name to value (PropertyPanel, MetadataUpdateTask, UploadTask2).
	 * JetS3t's grouped copies (__user__, __http__, ...) are left out, since callers carry each value
	 * over as a String.
	 */
	public Map<String, Object> b() {
		Map<String, Object> flat = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
		flat.putAll(getMetadataMap());
		flat.values().removeIf(v -> v instanceof Map);
		return flat;
	}

	/** One metadata value, e.g. b("lordara-md5") or b("request-id"). */
	public Object b(String name) {
		return getMetadata(name);
	}

	/** The object's owner (VersionedObjectLister casts it to the S3 owner c.ac). */
	public ah c() {
		StorageOwner owner = getOwner();
		if (owner == null || owner instanceof ah) {
			return (ah) owner;
		}
		return new ac(owner.getId(), owner.getDisplayName());
	}

	/** The version id (CopyQueue, DownloadQueue, MultiQueueListener). */
	public String e() {
		return getVersionId();
	}

	/** The ETag ("etag from the s3 metadata", UploadTask2). */
	public String m() {
		return getETag();
	}

	/** The MD5 hash as hex, the fallback when there is no ETag (UploadTask2). */
	public String n() {
		return getMd5HashAsHex();
	}

	/** Last modified date (ObjectLister, RemoteIndexHandler). */
	public Date o() {
		return getLastModifiedDate();
	}

	/** Content length in bytes (ListingStatistics, ObjectCopier). */
	public long p() {
		return getContentLength();
	}

	/** Content type (ObjectLister, QueueListener). */
	public String q() {
		return getContentType();
	}

	/** The key (ObjectLister, ListingStatistics and most callers). */
	public String r() {
		return getKey();
	}

	/** Storage class, e.g. "GLACIER" (DeleteQueueThread, CopyQueue). */
	public String s() {
		return getStorageClass();
	}
}
