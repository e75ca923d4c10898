/*
 * Stand-in for the renamed JetS3t API (CloudFront invalidation c.a.f): a
 * org.jets3t.service.model.cloudfront.Invalidation of JetS3t 0.9.4.
 */
package org.jets3t.service.c.a;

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
}
