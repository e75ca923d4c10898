/*
 * Stand-in for the renamed JetS3t API (CloudFront cache behavior c.a.a): a
 * org.jets3t.service.model.cloudfront.CacheBehavior of JetS3t 0.9.4. What the program sets
 * beyond JetS3t's model (default flag, cookie forwarding, whitelisted cookie names, trusted
 * signers switch) is kept here beside it; JetS3t 0.9.4's CloudFront API version does not send
 * cookie settings.
 */
package org.jets3t.service.c.a;

import org.jets3t.service.model.cloudfront.CacheBehavior;

public class a extends CacheBehavior {

	private final boolean isDefault;

	private final String forwardCookies;

	private final String[] whitelistedCookieNames;

	private final boolean trustedSignersEnabled;

	/**
	 * CloudFrontDistributionPanel: new a(path pattern, target origin id, forward query string,
	 * trusted signers, viewer protocol policy, min TTL, default behavior, forward cookies
	 * ("none", "all" or "whitelist"), whitelisted cookie names, trusted signers enabled).
	 */
	public a(String pathPattern, String targetOriginId, boolean forwardQueryString, String[] trustedSigners,
			c viewerProtocolPolicy, long minTTL, boolean isDefault, String forwardCookies,
			String[] whitelistedCookieNames, boolean trustedSignersEnabled) {
		super(pathPattern, targetOriginId, forwardQueryString, trustedSigners,
				viewerProtocolPolicy == null ? null : viewerProtocolPolicy.viewerPolicy(), Long.valueOf(minTTL));
		this.isDefault = isDefault;
		this.forwardCookies = forwardCookies;
		this.whitelistedCookieNames = whitelistedCookieNames;
		this.trustedSignersEnabled = trustedSignersEnabled;
	}

	/** A cache behavior as JetS3t read it from CloudFront. */
	a(CacheBehavior behavior, boolean isDefault) {
		super(behavior.getPathPattern(), behavior.getTargetOriginId(), behavior.isForwardQueryString(),
				behavior.getTrustedSignerAwsAccountNumbers(), behavior.getViewerProtocolPolicy(), behavior.getMinTTL());
		this.isDefault = isDefault;
		this.forwardCookies = null;
		this.whitelistedCookieNames = null;
		this.trustedSignersEnabled = behavior.hasTrustedSignerAwsAccountNumbers();
	}

	/** True for the distribution's default behavior (the table's default column). */
	public boolean a() {
		return isDefault;
	}

	/** True when URLs must be signed by the trusted signers. */
	public boolean b() {
		return trustedSignersEnabled;
	}

	/** The minimum TTL in seconds. */
	public long d() {
		return hasMinTTL() ? getMinTTL().longValue() : 0;
	}

	/** The viewer protocol policy (its a() is the CloudFront text). */
	public c h() {
		return c.of(getViewerProtocolPolicy());
	}

	/** Which cookies are forwarded: "none", "all" or "whitelist". */
	public String i() {
		return forwardCookies;
	}

	/** The whitelisted cookie names. */
	public String[] j() {
		return whitelistedCookieNames;
	}
}
