/*
 * Stand-in for the renamed JetS3t API (CloudFront protocol policy c.a.c): the policies of JetS3t
 * 0.9.4, an origin's (CustomOrigin.OriginProtocolPolicy) and a viewer's
 * (CacheBehavior.ViewerProtocolPolicy), under their CloudFront texts.
 */
package org.jets3t.service.c.a;

import org.jets3t.service.model.cloudfront.CacheBehavior;
import org.jets3t.service.model.cloudfront.CustomOrigin;

public enum c {
	HTTP_ONLY("http-only"), MATCH_VIEWER("match-viewer"), ALLOW_ALL("allow-all"), HTTPS_ONLY("https-only"),
	REDIRECT_TO_HTTPS("redirect-to-https");

	private final String text;

	private c(String text) {
		this.text = text;
	}

	/** The CloudFront text, e.g. "match-viewer" (CloudFrontDistributionPanel's table cells). */
	public String a() {
		return text;
	}

	/** The policy of a CloudFront text (CloudFrontDistributionPanel reads it back from the table). */
	public static c a(String text) {
		for (c policy : values()) {
			if (policy.text.equalsIgnoreCase(text) || policy.name().equalsIgnoreCase(text)) {
				return policy;
			}
		}
		throw new IllegalArgumentException("No CloudFront protocol policy " + text);
	}

	CustomOrigin.OriginProtocolPolicy originPolicy() {
		return CustomOrigin.OriginProtocolPolicy.fromText(text);
	}

	CacheBehavior.ViewerProtocolPolicy viewerPolicy() {
		return CacheBehavior.ViewerProtocolPolicy.fromText(text);
	}

	static c of(CustomOrigin.OriginProtocolPolicy policy) {
		return policy == null ? null : a(policy.toText());
	}

	static c of(CacheBehavior.ViewerProtocolPolicy policy) {
		return policy == null ? null : a(policy.toText());
	}
}
