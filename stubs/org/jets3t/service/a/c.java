/*
 * Stand-in for the renamed JetS3t API (e-mail grantee a.c): a
 * org.jets3t.service.acl.EmailAddressGrantee of JetS3t 0.9.4. JetS3t's e-mail grantee has no
 * display name, so the name set through b(String) is kept here beside it.
 */
package org.jets3t.service.a;

import org.jets3t.service.acl.EmailAddressGrantee;

public class c extends EmailAddressGrantee implements e {

	private String displayName;

	public c() {
		super();
	}

	public c(String emailAddress) {
		super(emailAddress);
	}

	public String a() {
		return GranteeXml.of(this);
	}

	public void b(String displayName) {
		this.displayName = displayName;
	}

	/** The name set through b(String). */
	public String d() {
		return displayName;
	}
}
