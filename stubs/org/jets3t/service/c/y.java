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

	/** True when the bucket is logged (BucketLoggingManager: "has not been logged" otherwise). */
	public boolean a() {
		return isLoggingEnabled();
	}

	/** The log file prefix (BucketLoggingManager: enableBucketLogging2(prefix, target) sets a(prefix)). */
	public void a(String logfilePrefix) {
		setLogfilePrefix(logfilePrefix);
	}

	/** Grants given on the log files (BucketLoggingManager: a(granteeProvider.getGrants())). */
	public void a(org.jets3t.service.a.d[] grants) {
		setTargetGrants(grants);
	}

	/** The log file prefix (shown in the prefix field). */
	public String b() {
		return getLogfilePrefix();
	}

	/** The target bucket the logs go to (BucketLoggingManager sets b(target bucket)). */
	public void b(String targetBucketName) {
		setTargetBucketName(targetBucketName);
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

	/** The target bucket (shown in the status field). */
	public String c() {
		return getTargetBucketName();
	}
}
