/*
 * Stand-in for the renamed JetS3t API (CloudFront streaming distribution c.a.n): a streaming
 * distribution c.a.d, like JetS3t 0.9.4's org.jets3t.service.model.cloudfront.StreamingDistribution.
 */
package org.jets3t.service.c.a;

import org.jets3t.service.model.cloudfront.Distribution;

public class n extends d {

	n(Distribution distribution) {
		super(distribution);
	}

	@Override
	public boolean isStreamingDistribution() {
		return true;
	}
}
