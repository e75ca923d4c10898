/*
 * Refreshes the bucket panel on its own thread. Unless skipBucketCheck is set, it first reloads
 * trash for a selection of fewer than five buckets.
 */
package com.lordara.main;

final class SafeWorkerThread extends Thread {

	private MainController explorer;

	SafeWorkerThread(MainController explorer) {
		this.explorer = explorer;
	}

	public final void run() {
		if (!explorer.skipBucketCheck) {
			// Exceptions here are logged as errors; the skip branch below has no such
			// guard.
			try{
				// A non-null but empty selection also counts as fewer than five and triggers the
				// reload.
				if(explorer.bucketPanel.selectedBuckets != null && explorer.bucketPanel.selectedBuckets.length < 5){
					explorer.reloadTrashBucketSelected();
				}

				explorer.bucketPanel.refresh();
			} catch (Exception e) {
				explorer.removeEntry("Exception in refreshing bucket panel " + e.getMessage() + " Stacktrace " + com.lordara.util.LogUtil.stackTraceToString(e));
			}
		}
		else {
			explorer.bucketPanel.refresh();
		}
	}

}
