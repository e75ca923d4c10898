/*
 * Stand-in for the renamed JetS3t API (grant type a.d): a
 * org.jets3t.service.acl.GrantAndPermission of JetS3t 0.9.4.
 */
package org.jets3t.service.a;

import org.jets3t.service.acl.GrantAndPermission;

public class d extends GrantAndPermission {

	d(e grantee, g permission) {
		super(grantee, permission.permission);
	}

	/** The grantee (ObjectLister, BucketAclManager, ObjectAclWorker). */
	public e a() {
		return (e) getGrantee();
	}

	/** The permission (its toString() is the permission name). */
	public g b() {
		return g.of(getPermission());
	}
}
