/*
 * Stand-in for the renamed JetS3t API (CloudFront origin access identity c.a.k): a
 * org.jets3t.service.model.cloudfront.OriginAccessIdentity of JetS3t 0.9.4.
 */
package org.jets3t.service.c.a;

import org.jets3t.service.model.cloudfront.OriginAccessIdentity;

public class k extends OriginAccessIdentity {

	k(OriginAccessIdentity identity) {
		super(identity.getId(), identity.getS3CanonicalUserId(), identity.getConfig());
	}

	/** An identity JetS3t returned, as c.a.k. */
	public static k of(OriginAccessIdentity identity) {
		return identity == null || identity instanceof k ? (k) identity : new k(identity);
	}
}
