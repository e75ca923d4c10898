/*
 * Stand-in for the renamed JetS3t API (version-listing entry c.d): an entry of a JetS3t 0.9.4
 * version listing (org.jets3t.service.model.BaseVersionOrDeleteMarker). An entry of this type
 * itself is a delete marker, like JetS3t's S3DeleteMarker; c.ae is an object version.
 */
package org.jets3t.service.c;

import java.util.Date;

import org.jets3t.service.model.BaseVersionOrDeleteMarker;
import org.jets3t.service.model.S3Owner;

public class d extends BaseVersionOrDeleteMarker {

	public d(String key, String versionId, boolean isLatest, Date lastModified, S3Owner owner) {
		super(key, versionId, isLatest, lastModified, owner);
	}

	@Override
	public boolean isDeleteMarker() {
		return true;
	}
}
