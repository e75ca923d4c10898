/*
 * Stand-in for the renamed JetS3t API (uploaded part c.ad): a
 * org.jets3t.service.model.MultipartPart of JetS3t 0.9.4.
 */
package org.jets3t.service.c;

import java.util.Date;

import org.jets3t.service.model.MultipartPart;

public class ad extends MultipartPart {

	public ad(Integer partNumber, Date lastModified, String etag, Long size) {
		super(partNumber, lastModified, etag, size);
	}

	/** The part number as text; callers read it with Integer.parseInt (ObjectCopier, UploadThread). */
	public String a() {
		return String.valueOf(getPartNumber());
	}

	/** The part's size in bytes (ObjectCopier, UploadThread, ObjectMoveTask). */
	public long c() {
		return getSize();
	}
}
