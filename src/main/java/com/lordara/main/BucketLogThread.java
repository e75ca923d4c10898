/*
 * Background task that asks the controller to write logging state for the given bucket names into
 * its bucket table, with status messages before and after.
 */
package com.lordara.main;

import java.util.Vector;

final class BucketLogThread extends Thread {
	private BucketTable owner;
	private Vector bucketNames;

	BucketLogThread(BucketTable owner, Vector bucketNames) {
		this.owner = owner;
		this.bucketNames = bucketNames;
	}

	public final void run() {
		owner.controller.showStatus("Checking logging from Amazon started",false);
		owner.controller
				.setBucketLoggingInTable(bucketNames, owner.controller.bucketTable);
		owner.controller.showStatus("Checking bucket logging from Amazon has been completed",false);
	}
}
