/*
 * Stand-in for the renamed JetS3t API (S3 owner type c.ac): a
 * org.jets3t.service.model.S3Owner of JetS3t 0.9.4.
 */
package org.jets3t.service.c;

import org.jets3t.service.model.S3Owner;

public class ac extends S3Owner implements ah {

	/** QueuePanel, ResumableTask: an owner whose id and name are set later. */
	public ac() {
		super();
	}

	/** ResumableTask: new ac(ownerId, ownerDisplayName). */
	public ac(String id, String displayName) {
		super(id, displayName);
	}

	public String a() {
		return getId();
	}

	public String b() {
		return getDisplayName();
	}

	/** The canonical id (UploadThread hands it to the ACL builder as the account). */
	public String getAccount() {
		return getId();
	}

	/** The canonical id (UploadFromQueueWorker names multipart configuration files with it). */
	public String getOwnerId() {
		return getId();
	}
}
