/*
 * Stand-in for the renamed JetS3t API (CloudFront invalidation summary c.a.h): a
 * org.jets3t.service.model.cloudfront.InvalidationSummary of JetS3t 0.9.4.
 */
package org.jets3t.service.c.a;

import org.jets3t.service.model.cloudfront.InvalidationSummary;

public class h extends InvalidationSummary {

	public h(String id, String status) {
		super(id, status);
	}
}
