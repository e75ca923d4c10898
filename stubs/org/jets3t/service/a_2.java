/*
 * Stand-in for the renamed JetS3t API (CloudFront service a_2): a
 * org.jets3t.service.CloudFrontService of JetS3t 0.9.4 built from the program's settings (see
 * d_2), so the httpclient.proxy-* keys apply. JetS3t 0.9.4 always sends CloudFront requests to
 * https://cloudfront.amazonaws.com; this service sends each of them to the endpoint the
 * settings key cloudfront-service.endpoint names instead, defaulting to that same address.
 * Results come back as the renamed CloudFront types c.a.*, errors as b_2.
 */
package org.jets3t.service;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.jets3t.service.model.cloudfront.CacheBehavior;
import org.jets3t.service.model.cloudfront.Distribution;
import org.jets3t.service.model.cloudfront.DistributionConfig;
import org.jets3t.service.model.cloudfront.InvalidationSummary;
import org.jets3t.service.model.cloudfront.Origin;
import org.jets3t.service.model.cloudfront.OriginAccessIdentity;
import org.jets3t.service.model.cloudfront.StreamingDistribution;
import org.jets3t.service.model.cloudfront.StreamingDistributionConfig;
import org.jets3t.service.security.ProviderCredentials;

import org.jets3t.service.c.a.a;
import org.jets3t.service.c.a.d;
import org.jets3t.service.c.a.e;
import org.jets3t.service.c.a.f;
import org.jets3t.service.c.a.i;
import org.jets3t.service.c.a.j;
import org.jets3t.service.c.a.k;
import org.jets3t.service.c.a.n;
import org.jets3t.service.c.a.o;

public class a_2 extends CloudFrontService {

	/** Settings key naming the CloudFront endpoint, scheme and host (and port), e.g. http://localhost:8080. */
	private static final String ENDPOINT_PROPERTY = "cloudfront-service.endpoint";

	private static final String JETS3T_ENDPOINT = "https://cloudfront.amazonaws.com";

	private final String endpoint;

	public a_2(ProviderCredentials credentials) {
		this(credentials, d_2.b());
	}

	private a_2(ProviderCredentials credentials, Jets3tProperties properties) {
		super(credentials, null, null, properties);
		String configured = properties.getStringProperty(ENDPOINT_PROPERTY, JETS3T_ENDPOINT).trim();
		this.endpoint = configured.endsWith("/") ? configured.substring(0, configured.length() - 1) : configured;
	}

	/** Sends the request to the configured endpoint, keeping its path and query. */
	@Override
	protected HttpResponse performRestRequest(HttpRequestBase request, int expectedResponseCode)
			throws CloudFrontServiceException {
		URI uri = request.getURI();
		String address = uri.toString();
		if (!endpoint.equals(JETS3T_ENDPOINT) && address.startsWith(JETS3T_ENDPOINT)) {
			try {
				request.setURI(new URI(endpoint + address.substring(JETS3T_ENDPOINT.length())));
			} catch (URISyntaxException ex) {
				throw new CloudFrontServiceException("Invalid " + ENDPOINT_PROPERTY + " " + endpoint, ex);
			}
		}
		return super.performRestRequest(request, expectedResponseCode);
	}

	// ---- distributions

	/** All download distributions (AwsDistribution.listDistributions). */
	public d[] a() throws b_2 {
		try {
			return distributions(listDistributions());
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/** All streaming distributions (AwsDistribution.listStreamingDistributions). */
	public n[] b() throws b_2 {
		try {
			StreamingDistribution[] listed = listStreamingDistributions();
			n[] result = new n[listed.length];
			for (int index = 0; index < listed.length; index++) {
				result[index] = (n) d.of(listed[index]);
			}
			return result;
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	private static d[] distributions(Distribution[] listed) {
		d[] result = new d[listed.length];
		for (int index = 0; index < listed.length; index++) {
			result[index] = d.of(listed[index]);
		}
		return result;
	}

	/** The download distribution (AwsDistribution.getDistributionInfo). */
	public d b(String distributionId) throws b_2 {
		try {
			return d.of(getDistributionInfo(distributionId));
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/** The streaming distribution (AwsDistribution.getStreamingDistributionInfo). */
	public n c(String distributionId) throws b_2 {
		try {
			return (n) d.of(getStreamingDistributionInfo(distributionId));
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/** The download distribution's configuration (DistributionManager). */
	public e d(String distributionId) throws b_2 {
		try {
			return e.of(getDistributionConfig(distributionId));
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/** The streaming distribution's configuration (DistributionManager). */
	public e e(String distributionId) throws b_2 {
		try {
			return e.of(getStreamingDistributionConfig(distributionId));
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/** Deletes the download distribution (AwsDistribution.deleteDistribution). */
	public void f(String distributionId) throws b_2 {
		try {
			deleteDistribution(distributionId);
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/** Deletes the streaming distribution (AwsDistribution.deleteStreamingDistribution). */
	public void g(String distributionId) throws b_2 {
		try {
			deleteStreamingDistribution(distributionId);
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/**
	 * Creates a download distribution (AwsDistribution): origins, caller reference, CNAMEs,
	 * comment, enabled, logging status, trusted signer self, trusted signers' account numbers,
	 * required protocols ({"https"} or null), default root object, price class, minimum TTL
	 * (negative for none), cache behaviors (the one whose a() is true is the default; without one
	 * the default goes to the first origin) and origin path. JetS3t 0.9.4's CloudFront API
	 * version has no price class and no origin path, so those two are not sent.
	 */
	public d a(j[] origins, String callerReference, String[] cnames, String comment, Boolean enabled, i loggingStatus,
			boolean trustedSignerSelf, String[] trustedSignerAwsAccountNumbers, String[] requiredProtocols,
			String defaultRootObject, String priceClass, int minTTL, a[] cacheBehaviors, String originPath) throws b_2 {
		try {
			return d.of(createDistribution(config(origins, callerReference, cnames, comment, enabled, loggingStatus,
					trustedSignerSelf, trustedSignerAwsAccountNumbers, requiredProtocols, defaultRootObject, priceClass, minTTL,
					cacheBehaviors)));
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/**
	 * Updates the download distribution with the same settings as creating one; the caller
	 * reference and ETag come from its current configuration (AwsDistribution.updateDistribution).
	 * Without origins or cache behaviors (DistributionLoggingThread) it keeps the current ones.
	 */
	public e a(String distributionId, j[] origins, String[] cnames, String comment, Boolean enabled, i loggingStatus,
			boolean trustedSignerSelf, String[] trustedSignerAwsAccountNumbers, String[] requiredProtocols,
			String defaultRootObject, String priceClass, int minTTL, a[] cacheBehaviors, String originPath) throws b_2 {
		try {
			DistributionConfig current = getDistributionConfig(distributionId);
			j[] updatedOrigins = origins != null ? origins : e.of(current).a();
			e updated = config(updatedOrigins, current.getCallerReference(), cnames, comment, enabled, loggingStatus,
					trustedSignerSelf, trustedSignerAwsAccountNumbers, requiredProtocols, defaultRootObject, priceClass, minTTL,
					cacheBehaviors != null ? cacheBehaviors : e.of(current).o());
			updated.setEtag(current.getEtag());
			return e.of(updateDistributionConfig(distributionId, updated));
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	private static e config(j[] origins, String callerReference, String[] cnames, String comment, Boolean enabled,
			i loggingStatus, boolean trustedSignerSelf, String[] trustedSignerAwsAccountNumbers, String[] requiredProtocols,
			String defaultRootObject, String priceClass, int minTTL, a[] cacheBehaviors) {
		Origin[] jets3tOrigins = origins(origins);
		CacheBehavior defaultBehavior = null;
		List<CacheBehavior> others = new ArrayList<CacheBehavior>();
		if (cacheBehaviors != null) {
			for (a behavior : cacheBehaviors) {
				if (behavior.a() && defaultBehavior == null) {
					defaultBehavior = behavior;
				} else {
					others.add(behavior);
				}
			}
		}
		if (defaultBehavior == null) {
			List<String> signers = new ArrayList<String>();
			if (trustedSignerSelf) {
				signers.add("self");
			}
			if (trustedSignerAwsAccountNumbers != null) {
				for (String signer : trustedSignerAwsAccountNumbers) {
					signers.add(signer);
				}
			}
			boolean httpsOnly = requiredProtocols != null && requiredProtocols.length > 0;
			defaultBehavior = new CacheBehavior(jets3tOrigins[0].getId(), false, signers.toArray(new String[signers.size()]),
					httpsOnly ? CacheBehavior.ViewerProtocolPolicy.HTTPS_ONLY : CacheBehavior.ViewerProtocolPolicy.ALLOW_ALL,
					minTTL >= 0 ? Long.valueOf(minTTL) : null);
		}
		e config = new e(jets3tOrigins, callerReference, cnames, comment, enabled == null || enabled.booleanValue(),
				logging(loggingStatus), defaultRootObject, defaultBehavior, others.toArray(new CacheBehavior[others.size()]), priceClass);
		if (requiredProtocols != null) {
			config.setRequiredProtocols(requiredProtocols);
		}
		return config;
	}

	/** JetS3t 0.9.4 sends any logging status it is given as enabled; a switched-off one is sent as none. */
	private static i logging(i status) {
		return status != null && status.isEnabled() ? status : null;
	}

	private static Origin[] origins(j[] origins) {
		Origin[] result = new Origin[origins.length];
		for (int index = 0; index < origins.length; index++) {
			result[index] = (Origin) origins[index];
		}
		return result;
	}

	/**
	 * Creates a streaming distribution from the first origin (AwsDistribution): caller reference,
	 * CNAMEs, comment, enabled, logging status, trusted signer self, trusted signers' account
	 * numbers, origin path (not in JetS3t 0.9.4's CloudFront API version, so not sent).
	 */
	public n a(j[] origins, String callerReference, String[] cnames, String comment, Boolean enabled, i loggingStatus,
			boolean trustedSignerSelf, String[] trustedSignerAwsAccountNumbers, String originPath) throws b_2 {
		try {
			return (n) d.of(createStreamingDistribution((Origin) origins[0], callerReference, cnames, comment,
					enabled == null || enabled.booleanValue(), logging(loggingStatus), trustedSignerSelf, trustedSignerAwsAccountNumbers));
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/**
	 * Updates the streaming distribution (AwsDistribution.updateStreamingDistribution); without
	 * origins it keeps its current one. A streaming distribution has no default root object, so
	 * the last argument is not sent.
	 */
	public o a(String distributionId, j[] origins, String[] cnames, String comment, Boolean enabled, i loggingStatus,
			boolean trustedSignerSelf, String[] trustedSignerAwsAccountNumbers, String defaultRootObject) throws b_2 {
		try {
			Origin origin;
			if (origins != null && origins.length > 0) {
				origin = (Origin) origins[0];
			} else {
				StreamingDistributionConfig current = getStreamingDistributionConfig(distributionId);
				origin = current.getOrigin();
			}
			return (o) e.of(updateStreamingDistributionConfig(distributionId, origin, cnames, comment,
					enabled == null || enabled.booleanValue(), logging(loggingStatus), trustedSignerSelf, trustedSignerAwsAccountNumbers));
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	// ---- origin access identities

	/** Creates an origin access identity (CloudFrontDistributionPanel, OriginAccessIdentityPanel). */
	public k a(String callerReference, String comment) throws b_2 {
		try {
			return k.of(createOriginAccessIdentity(callerReference, comment));
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/** All origin access identities, each a c.a.k (CloudFrontDistributionPanel, OriginAccessIdentityPanel). */
	public List<k> c() throws b_2 {
		try {
			List<k> result = new ArrayList<k>();
			for (OriginAccessIdentity identity : getOriginAccessIdentityList()) {
				result.add(k.of(identity));
			}
			return result;
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/** The origin access identity (BucketLoggingManager, DistributionManager). */
	public k h(String identityId) throws b_2 {
		try {
			return k.of(getOriginAccessIdentity(identityId));
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/** Deletes the origin access identity (DeleteButtonListener). */
	public void i(String identityId) throws b_2 {
		try {
			deleteOriginAccessIdentity(identityId);
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	// ---- invalidations

	/** Invalidates the paths in the distribution (InvalidateListener). */
	public f a(String distributionId, String[] objectKeys, String callerReference) throws b_2 {
		try {
			return new f(invalidateObjects(distributionId, objectKeys, callerReference));
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/** The invalidation (CreateInvalidationPanel). */
	public f b(String distributionId, String invalidationId) throws b_2 {
		try {
			return new f(getInvalidation(distributionId, invalidationId));
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}

	/** The distribution's invalidations, each a JetS3t InvalidationSummary (InvalidationPanel). */
	public List<InvalidationSummary> j(String distributionId) throws b_2 {
		try {
			List<InvalidationSummary> result = new ArrayList<InvalidationSummary>();
			for (InvalidationSummary summary : listInvalidations(distributionId)) {
				result.add(new InvalidationSummary(summary.getId(), summary.getStatus()));
			}
			return result;
		} catch (CloudFrontServiceException ex) {
			throw b_2.of(ex);
		}
	}
}
