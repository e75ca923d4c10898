/*
 * Stand-in for the renamed JetS3t API (stored-object type c.ag): an object as JetS3t 0.9.4
 * describes it (org.jets3t.service.model.S3Object); each accessor reads the JetS3t value.
 */
package org.jets3t.service.c;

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

	/**
	 * All metadata of the object, flat: name to value (PropertyPanel, MetadataUpdateTask, UploadThread).
	 * JetS3t's grouped copies (__user__, __http__, ...) are left out, since callers carry each value
	 * over as a String.
	 */
	public Map<String, Object> b() {
		Map<String, Object> flat = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
		flat.putAll(getMetadataMap());
		flat.values().removeIf(v -> v instanceof Map);
		return flat;
	}

	/** The object's owner (VersionedObjectLister casts it to the S3 owner c.ac). */
	public ah c() {
		StorageOwner owner = getOwner();
		if (owner == null || owner instanceof ah) {
			return (ah) owner;
		}
		return new ac(owner.getId(), owner.getDisplayName());
	}
}
