/*
 * Task thread whose run simply calls exploreRightBucket on the starter's monitor, with no
 * beginWork, endWork or error handling of its own.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class ExploreRightBucketWorker extends TaskThread{
	private ExploreRightBucketStarter starter;

	ExploreRightBucketWorker(ExploreRightBucketStarter starter, TaskManager taskTracker, String string) {
		super(taskTracker,string);
		this.starter = starter;
	}

	@Override
	public final void run() {
		starter.owner.exploreRightBucket();
	}
}
