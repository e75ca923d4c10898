/*
 * Stand-in for the renamed JetS3t API (CloudFront distribution c.a.d): a
 * org.jets3t.service.model.cloudfront.Distribution of JetS3t 0.9.4 whose configuration,
 * origins and cache behaviors come back as the renamed types.
 */
package org.jets3t.service.c.a;

import org.jets3t.service.model.cloudfront.CacheBehavior;
import org.jets3t.service.model.cloudfront.Distribution;

public class d extends Distribution {

	d(Distribution distribution) {
		super(distribution.getId(), distribution.getStatus(), distribution.getLastModifiedTime(),
				distribution.getInProgressInvalidationBatches(), distribution.getDomainName(),
				distribution.getActiveTrustedSigners(), e.of(distribution.getConfig()));
	}

	/** A distribution JetS3t read from CloudFront, as c.a.d (c.a.n for a streaming one). */
	public static d of(Distribution distribution) {
		if (distribution == null || distribution instanceof d) {
			return (d) distribution;
		}
		return distribution.isStreamingDistribution() ? new n(distribution) : new d(distribution);
	}

	/** The origins. */
	public j[] e() {
		return getConfig() == null ? null : e.origins(getConfig().getOrigins());
	}

	/** The default cache behavior (DistributionDetailPanel). */
	public a i() {
		return getConfig() == null ? null : e.behavior(getConfig().getDefaultCacheBehavior(), true);
	}

	/** The other cache behaviors (DistributionDetailPanel). */
	public a[] j() {
		CacheBehavior[] behaviors = getConfig() == null ? null : getConfig().getCacheBehaviors();
		if (behaviors == null) {
			return new a[0];
		}
		a[] result = new a[behaviors.length];
		for (int n = 0; n < behaviors.length; n++) {
			result[n] = e.behavior(behaviors[n], false);
		}
		return result;
	}

	/** The configuration. */
	public e k() {
		return (e) getConfig();
	}
}
