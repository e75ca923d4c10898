/*
 * Stand-in for the renamed JetS3t API (group grantee a.f): a
 * org.jets3t.service.acl.GroupGrantee of JetS3t 0.9.4, with its three groups. JetS3t's group
 * grantee has no display name, so the name set through b(String) is kept here beside it.
 */
package org.jets3t.service.a;

import org.jets3t.service.acl.GroupGrantee;

public class f extends GroupGrantee implements e {

	/** All Users (AclBuilder: "All Users"). */
	public static final f a = new f(GroupGrantee.ALL_USERS.getIdentifier());

	/** Authenticated Users (AclBuilder: "Authenticated Users"). */
	public static final f b = new f(GroupGrantee.AUTHENTICATED_USERS.getIdentifier());

	/** Log Delivery (AclBuilder: "LogDelivery"; BucketLoggingManager grants it on the target bucket). */
	public static final f c = new f(GroupGrantee.LOG_DELIVERY.getIdentifier());

	private String displayName;

	public f(String groupUri) {
		super(groupUri);
	}

	public String a() {
		return GranteeXml.of(this);
	}

	/** Keeps a name for the group beside its URI; JetS3t's group grantee has none. */
	public void b(String displayName) {
		this.displayName = displayName;
	}

	/** The name set through b(String). */
	public String d() {
		return displayName;
	}
}
