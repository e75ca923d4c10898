/*
 * Stand-in for the renamed JetS3t API (bucket type c.x): a
 * org.jets3t.service.model.S3Bucket of JetS3t 0.9.4 (through c.af).
 */
package org.jets3t.service.c;

import org.jets3t.service.model.StorageOwner;

public class x extends af {

	public x() {
		super();
	}

	public x(String name) {
		super(name);
	}

	public x(String name, String location) {
		super(name, location);
	}

	/** The bucket's owner (PropertyPanel: c().b() display name, c().a() id). */
	public ah c() {
		StorageOwner owner = getOwner();
		if (owner == null || owner instanceof ah) {
			return (ah) owner;
		}
		return new ac(owner.getId(), owner.getDisplayName());
	}
}
