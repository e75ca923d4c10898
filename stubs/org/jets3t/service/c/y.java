/*
 * Stand-in for the renamed JetS3t API (bucket logging status c.y): a
 * org.jets3t.service.model.S3BucketLoggingStatus of JetS3t 0.9.4.
 */
package org.jets3t.service.c;

import org.jets3t.service.model.S3BucketLoggingStatus;

public class y extends S3BucketLoggingStatus {

	public y() {
		super();
	}

	public y(String targetBucketName, String logfilePrefix) {
		super(targetBucketName, logfilePrefix);
	}

	/** The grants given on the log files (StartActionListener hands them to the grantee panel). */
	public org.jets3t.service.a.d[] getTargetGrantee() {
		org.jets3t.service.acl.GrantAndPermission[] grants = getTargetGrants();
		if (grants == null) {
			return null;
		}
		org.jets3t.service.a.a_2 targetAcl = new org.jets3t.service.a.a_2();
		targetAcl.grantAllPermissions(grants);
		return targetAcl.b();
	}
}
