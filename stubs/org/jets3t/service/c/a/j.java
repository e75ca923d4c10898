/*
 * Stand-in for the renamed JetS3t API (CloudFront origin c.a.j): what the program reads of an
 * origin of JetS3t 0.9.4 (org.jets3t.service.model.cloudfront.Origin); the S3 origin c.a.m and
 * the custom origin c.a.b are JetS3t origins.
 */
package org.jets3t.service.c.a;

public interface j {

	/** The origin's domain name, e.g. "photos.s3.amazonaws.com" (DistributionManager, AwsDistribution). */
	String d();

	/** The origin's id (CloudFrontDistributionPanel, DistributionDetailPanel). */
	String e();
}
