/*
 * Stand-in for the renamed JetS3t API (stored-bucket type c.af): a bucket as JetS3t 0.9.4
 * describes it (org.jets3t.service.model.S3Bucket); BucketAclManager hands one to putBucketAcl.
 */
package org.jets3t.service.c;

import org.jets3t.service.model.S3Bucket;

public class af extends S3Bucket {

	public af() {
		super();
	}

	public af(String name) {
		super(name);
	}

	public af(String name, String location) {
		super(name, location);
	}
}
