/*
 * Stand-in for the renamed JetS3t API (CloudFront distribution configuration c.a.e): a
 * org.jets3t.service.model.cloudfront.DistributionConfig of JetS3t 0.9.4 whose origins, logging
 * status and cache behaviors come back as the renamed types. The price class is kept beside it;
 * JetS3t 0.9.4's CloudFront API version has none.
 */
package org.jets3t.service.c.a;

import java.util.ArrayList;
import java.util.List;

import org.jets3t.service.model.cloudfront.CacheBehavior;
import org.jets3t.service.model.cloudfront.CustomOrigin;
import org.jets3t.service.model.cloudfront.DistributionConfig;
import org.jets3t.service.model.cloudfront.LoggingStatus;
import org.jets3t.service.model.cloudfront.Origin;
import org.jets3t.service.model.cloudfront.S3Origin;

public class e extends DistributionConfig {

	private final String priceClass;

	public e(Origin[] origins, String callerReference, String[] cnames, String comment, boolean enabled,
			LoggingStatus loggingStatus, String defaultRootObject, CacheBehavior defaultCacheBehavior,
			CacheBehavior[] cacheBehaviors, String priceClass) {
		super(origins, callerReference, cnames, comment, enabled, loggingStatus, defaultRootObject, defaultCacheBehavior,
				cacheBehaviors);
		this.priceClass = priceClass;
	}

	/** A configuration JetS3t read from CloudFront, as c.a.e (c.a.o for a streaming one). */
	public static e of(DistributionConfig config) {
		if (config == null || config instanceof e) {
			return (e) config;
		}
		e copy = config.isStreamingDistributionConfig()
				? new o(config.getOrigins(), config.getCallerReference(), config.getCNAMEs(), config.getComment(),
						config.isEnabled(), config.getLoggingStatus(), config.getTrustedSignerAwsAccountNumbers())
				: new e(config.getOrigins(), config.getCallerReference(), config.getCNAMEs(), config.getComment(),
						config.isEnabled(), config.getLoggingStatus(), config.getDefaultRootObject(),
						config.getDefaultCacheBehavior(), config.getCacheBehaviors(), null);
		copy.setEtag(config.getEtag());
		if (config.getRequiredProtocols() != null) {
			copy.setRequiredProtocols(config.getRequiredProtocols());
		}
		return copy;
	}

	static j origin(Origin origin) {
		if (origin == null || origin instanceof j) {
			return (j) origin;
		}
		if (origin instanceof S3Origin) {
			return new m(origin.getId(), origin.getDomainName(), ((S3Origin) origin).getOriginAccessIdentity());
		}
		CustomOrigin custom = (CustomOrigin) origin;
		return new b(custom.getId(), custom.getDomainName(), c.of(custom.getOriginProtocolPolicy()),
				custom.getHttpPort(), custom.getHttpsPort());
	}

	static j[] origins(Origin[] origins) {
		if (origins == null) {
			return null;
		}
		j[] result = new j[origins.length];
		for (int n = 0; n < origins.length; n++) {
			result[n] = origin(origins[n]);
		}
		return result;
	}

	static a behavior(CacheBehavior behavior, boolean isDefault) {
		if (behavior == null || behavior instanceof a) {
			return (a) behavior;
		}
		return new a(behavior, isDefault);
	}

	/** The origins (CloudFrontDistributionPanel, DistributionManager, BucketLoggingManager). */
	public j[] a() {
		return origins(getOrigins());
	}

	/** The logging status (CloudFrontDistributionPanel, BucketLoggingManager, UpdateDistributionThread). */
	public i g() {
		LoggingStatus status = getLoggingStatus();
		if (status == null || status instanceof i) {
			return (i) status;
		}
		return new i(status.getBucket(), status.getPrefix(), status.isEnabled(), false);
	}

	/** The minimum TTL in seconds as text, null when none is set (DistributionPanel: minTtl). */
	public String m() {
		return hasMinTTL() ? String.valueOf(getMinTTL()) : null;
	}

	/** All cache behaviors, the default one first and flagged by its a() (CloudFrontDistributionPanel). */
	public a[] o() {
		List<a> behaviors = new ArrayList<a>();
		if (getDefaultCacheBehavior() != null) {
			behaviors.add(behavior(getDefaultCacheBehavior(), true));
		}
		if (getCacheBehaviors() != null) {
			for (CacheBehavior behavior : getCacheBehaviors()) {
				behaviors.add(behavior(behavior, false));
			}
		}
		return behaviors.toArray(new a[behaviors.size()]);
	}

	/** The price class the configuration was made with, e.g. "PriceClass_All" (CloudFrontDistributionPanel). */
	public String p() {
		return priceClass;
	}
}
