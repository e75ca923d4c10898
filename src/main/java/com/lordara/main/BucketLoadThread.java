/*
 * Refreshes the bucket panel on its own thread. Unless skipBucketCheck is set, it first reloads
 * trash when a non-null selection of fewer than five buckets exists.
 */
package com.lordara.main;

final class BucketLoadThread extends Thread {

	private MainController explorer;
    BucketLoadThread(MainController explorer) {
		this.explorer = explorer;
	}

	public final void run() {
		if (!explorer.skipBucketCheck) {
			if (explorer.bucketPanel.selectedBuckets != null && explorer.bucketPanel.selectedBuckets.length < 5)  {
				explorer.reloadTrashBucketSelected();
			}
			explorer.bucketPanel.refresh();
		}
		else {
			explorer.bucketPanel.refresh();
		}
	}

}
