/*
 * Stand-in for the renamed JetS3t API (CloudFront invalidation c.a.f): a
 * org.jets3t.service.model.cloudfront.Invalidation of JetS3t 0.9.4.
 */
package org.jets3t.service.c.a;

import java.util.List;

import org.jets3t.service.model.cloudfront.Invalidation;

public class f extends Invalidation {

	public f(Invalidation invalidation) {
		super();
		setId(invalidation.getId());
		setStatus(invalidation.getStatus());
		setCreateTime(invalidation.getCreateTime());
		setObjectKeys(invalidation.getObjectKeys());
		setCallerReference(invalidation.getCallerReference());
	}

	/** The invalidation id (CreateInvalidationPanel). */
	public String a() {
		return getId();
	}

	/** The status, e.g. "InProgress" (CreateInvalidationPanel). */
	public String b() {
		return getStatus();
	}

	/** The invalidated paths (CreateInvalidationPanel). */
	public List<String> c() {
		return getObjectKeys();
	}
}
