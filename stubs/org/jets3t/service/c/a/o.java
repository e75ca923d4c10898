/*
 * Stand-in for the renamed JetS3t API (CloudFront streaming distribution configuration c.a.o):
 * the configuration c.a.e of a streaming distribution, like JetS3t 0.9.4's
 * org.jets3t.service.model.cloudfront.StreamingDistributionConfig.
 */
package org.jets3t.service.c.a;

import org.jets3t.service.model.cloudfront.LoggingStatus;
import org.jets3t.service.model.cloudfront.Origin;

public class o extends e {

	public o(Origin[] origins, String callerReference, String[] cnames, String comment, boolean enabled,
			LoggingStatus loggingStatus, String[] trustedSignerAwsAccountNumbers) {
		super(origins, callerReference, cnames, comment, enabled, loggingStatus, null, null, null, null);
		this.trustedSigners = trustedSignerAwsAccountNumbers;
	}

	private final String[] trustedSigners;

	@Override
	public boolean isStreamingDistributionConfig() {
		return true;
	}

	@Override
	public String[] getTrustedSignerAwsAccountNumbers() {
		return trustedSigners;
	}
}
