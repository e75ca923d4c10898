package com.lordara.main;

final class SafeWorkerThread extends Thread {

	private MainController explorer;

	SafeWorkerThread(MainController explorer) {
		this.explorer = explorer;
	}

	public final void run() {
		if (!explorer.skipBucketCheck) {
			// Exceptions here are dropped without a message; the skip branch below has no such
			// guard.
			try{
				if(explorer.bucketPanel.selectedBuckets != null && explorer.bucketPanel.selectedBuckets.length < 5){
					explorer.reloadTrashBucketSelected();
				}

				explorer.bucketPanel.refresh();
			} catch (Exception e) {

			}
		}
		else {
			explorer.bucketPanel.refresh();
		}
	}

}
