/*
 * Stand-in for the renamed JetS3t API (CloudFront S3 origin c.a.m): a
 * org.jets3t.service.model.cloudfront.S3Origin of JetS3t 0.9.4.
 */
package org.jets3t.service.c.a;

import org.jets3t.service.CloudFrontService;
import org.jets3t.service.model.cloudfront.S3Origin;

public class m extends S3Origin implements j {

	/**
	 * CloudFrontDistributionPanel: new m(origin id, bucket, origin access identity). A bare bucket
	 * name gets the S3 domain through JetS3t's CloudFrontService.sanitizeS3BucketName.
	 */
	public m(String id, String bucketName, String originAccessIdentity) {
		super(id, CloudFrontService.sanitizeS3BucketName(bucketName), originAccessIdentity);
	}

	/** AwsDistribution: new m(origin domain, origin access identity); the id is "S3-" and the bucket name, as CloudFront names S3 origins. */
	public m(String domainName, String originAccessIdentity) {
		this(null, domainName, originAccessIdentity);
	}

	public String getId() {
		String id = super.getId();
		return id != null ? id : "S3-" + getOriginAsBucketName();
	}

	public String d() {
		return getDomainName();
	}

	public String e() {
		return getId();
	}
}
