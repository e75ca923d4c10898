/*
 * Stand-in for the renamed JetS3t API (S3 listing chunk f_2): a
 * org.jets3t.service.S3ObjectsChunk of JetS3t 0.9.4.
 */
package org.jets3t.service;

import org.jets3t.service.model.S3Object;

public class f_2 extends S3ObjectsChunk {

	/** NormalObjectLister: new f_2(prefix, delimiter, objects, commonPrefixes, priorLastKey). */
	public f_2(String prefix, String delimiter, S3Object[] objects, String[] commonPrefixes, String priorLastKey) {
		super(prefix, delimiter, objects, commonPrefixes, priorLastKey);
	}

	/** The listed objects as c.ab (ObjectListing, ListingStatistics, ObjectSearchTask). */
	public org.jets3t.service.c.ab[] a() {
		return org.jets3t.service.c.ab.a(getObjects());
	}
}
