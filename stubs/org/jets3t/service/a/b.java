/*
 * Stand-in for the renamed JetS3t API (canonical-user grantee a.b): a
 * org.jets3t.service.acl.CanonicalGrantee of JetS3t 0.9.4.
 */
package org.jets3t.service.a;

import org.jets3t.service.acl.CanonicalGrantee;

public class b extends CanonicalGrantee implements e {

	public b() {
		super();
	}

	/** AclBuilder and BucketAclManager: new b(ownerId). */
	public b(String identifier) {
		super(identifier);
	}

	public String a() {
		return GranteeXml.of(this);
	}

	public void b(String displayName) {
		setDisplayName(displayName);
	}

	/** The display name (BucketAclManager, ObjectAclWorker show it). */
	public String d() {
		return getDisplayName();
	}
}
