/*
 * Stand-in for the renamed JetS3t API (grantee type a.e): a
 * org.jets3t.service.acl.GranteeInterface of JetS3t 0.9.4 with the calls the program makes.
 */
package org.jets3t.service.a;

import org.jets3t.service.acl.GranteeInterface;

public interface e extends GranteeInterface {

	/** The grantee as ACL XML (ObjectLister and BucketAclManager parse it). */
	String a();

	/** Sets the name shown for the grantee (AclBuilder: b(owner.b()), b(grantee text)). */
	void b(String displayName);

	/** The name shown for the grantee (CopyQueue). */
	String d();
}
