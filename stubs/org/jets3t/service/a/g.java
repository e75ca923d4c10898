/*
 * Stand-in for the renamed JetS3t API (permission type a.g): one of the five
 * org.jets3t.service.acl.Permission values of JetS3t 0.9.4 (JetS3t's Permission cannot be
 * extended, so a.g holds it).
 */
package org.jets3t.service.a;

import org.jets3t.service.acl.Permission;

public final class g {

	/** FULL_CONTROL (AclBuilder: full control column). */
	public static final g a = new g(Permission.PERMISSION_FULL_CONTROL);

	/** READ (AclBuilder: read column). */
	public static final g b = new g(Permission.PERMISSION_READ);

	/** WRITE (AclBuilder: write column; BucketLoggingManager: log delivery WRITE). */
	public static final g c = new g(Permission.PERMISSION_WRITE);

	/** READ_ACP (AclBuilder: read ACP column; BucketLoggingManager: log delivery READ_ACP). */
	public static final g d = new g(Permission.PERMISSION_READ_ACP);

	/** WRITE_ACP (AclBuilder: write ACP column). */
	public static final g e = new g(Permission.PERMISSION_WRITE_ACP);

	final Permission permission;

	private g(Permission permission) {
		this.permission = permission;
	}

	static g of(Permission permission) {
		for (g candidate : new g[] { a, b, c, d, e }) {
			if (candidate.permission.equals(permission)) {
				return candidate;
			}
		}
		return new g(permission);
	}

	/** The permission's name, e.g. "READ" (ObjectLister, BucketTable). */
	@Override
	public String toString() {
		return permission.toString();
	}
}
