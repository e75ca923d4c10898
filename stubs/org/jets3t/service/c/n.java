/*
 * Stand-in for the renamed JetS3t API (restore status c.n): whether an archived object's restore
 * is still going on, as the x-amz-restore header that JetS3t 0.9.4 returns in the object's
 * metadata says (BucketObjectController.getRestoreStatus reads it and fills this).
 */
package org.jets3t.service.c;

public class n {

	private boolean ongoing;

	public n() {
	}

	/** True while the restore is still in progress (RestoreStatisticsPanel). */
	public boolean a() {
		return ongoing;
	}

	/** Sets the ongoing-request flag read from the header. */
	public void a(boolean ongoing) {
		this.ongoing = ongoing;
	}
}
