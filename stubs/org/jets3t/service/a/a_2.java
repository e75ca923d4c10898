/*
 * Stand-in for the renamed JetS3t API (ACL type a.a_2): a
 * org.jets3t.service.acl.AccessControlList of JetS3t 0.9.4; owners and grantees read from it
 * come back as the renamed types c.ah, a.b, a.c and a.f.
 */
package org.jets3t.service.a;

import org.jets3t.service.acl.AccessControlList;
import org.jets3t.service.acl.CanonicalGrantee;
import org.jets3t.service.acl.EmailAddressGrantee;
import org.jets3t.service.acl.GrantAndPermission;
import org.jets3t.service.acl.GranteeInterface;
import org.jets3t.service.acl.GroupGrantee;
import org.jets3t.service.model.StorageOwner;

public class a_2 extends AccessControlList {

	private static final long serialVersionUID = 1L;

	/** The canned "private" ACL, sent as the x-amz-acl header (DownloadThread's work-area copy). */
	public static final a_2 a = new a_2("private");

	private final String cannedValue;

	public a_2() {
		this(null);
	}

	private a_2(String cannedValue) {
		super();
		this.cannedValue = cannedValue;
	}

	@Override
	public String getValueForRESTHeaderACL() {
		return cannedValue != null ? cannedValue : super.getValueForRESTHeaderACL();
	}

	/** The owner (callers read a().a() as its id and a().b() as its name). */
	public org.jets3t.service.c.ah a() {
		StorageOwner owner = getOwner();
		if (owner == null || owner instanceof org.jets3t.service.c.ah) {
			return (org.jets3t.service.c.ah) owner;
		}
		org.jets3t.service.c.ac converted = new org.jets3t.service.c.ac(owner.getId(), owner.getDisplayName());
		setOwner(converted);
		return converted;
	}

	/** Sets the owner (AclBuilder, S3ObjectManager, ObjectCopier). */
	public void a(org.jets3t.service.c.ah owner) {
		setOwner((StorageOwner) owner);
	}

	/** Grants the permission to the grantee (AclBuilder, BucketLoggingManager). */
	public void a(e grantee, g permission) {
		grantPermission(grantee, permission.permission);
	}

	/** All grants, with their grantees as a.e. */
	public d[] b() {
		GrantAndPermission[] grants = getGrantAndPermissions();
		d[] result = new d[grants.length];
		for (int n = 0; n < grants.length; n++) {
			result[n] = new d(grantee(grants[n].getGrantee()), g.of(grants[n].getPermission()));
		}
		return result;
	}

	private static e grantee(GranteeInterface grantee) {
		if (grantee instanceof e) {
			return (e) grantee;
		}
		if (grantee instanceof CanonicalGrantee) {
			b user = new b(grantee.getIdentifier());
			user.setDisplayName(((CanonicalGrantee) grantee).getDisplayName());
			return user;
		}
		if (grantee instanceof EmailAddressGrantee) {
			return new c(grantee.getIdentifier());
		}
		if (grantee instanceof GroupGrantee) {
			for (f group : new f[] { f.a, f.b, f.c }) {
				if (group.getIdentifier().equals(grantee.getIdentifier())) {
					return group;
				}
			}
			return new f(grantee.getIdentifier());
		}
		throw new IllegalArgumentException("Unknown grantee type " + grantee.getClass().getName());
	}
}
