/*
 * Stand-in for the renamed JetS3t API (versioning status c.z): a
 * org.jets3t.service.model.S3BucketVersioningStatus of JetS3t 0.9.4.
 */
package org.jets3t.service.c;

import org.jets3t.service.model.S3BucketVersioningStatus;

public class z extends S3BucketVersioningStatus {

	/** VersioningPanel.getSettings(): new z(versioningSelected, mfaSelected). */
	public z(boolean versioningEnabled, boolean multiFactorAuthDeleteRequired) {
		super(versioningEnabled, multiFactorAuthDeleteRequired);
	}

	/** True when versioning is enabled (PropertyPanel, CopyWorker, MoveTask). */
	public boolean a() {
		return isVersioningEnabled();
	}

	/** True when deletes need MFA (QuickDelete asks for the MFA code then). */
	public boolean b() {
		return isMultiFactorAuthDeleteRequired();
	}
}
