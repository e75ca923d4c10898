package com.lordara.main;

import java.util.Hashtable;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class FetchBucketInfoTask extends TaskThread {

	private StorageCalculatorPanel bucketPanel;

	/*constructor*/
	FetchBucketInfoTask(StorageCalculatorPanel bucketPanel, TaskManager manager, String taskName) {
		super(manager, taskName);
		this.bucketPanel = bucketPanel;

	}

	/**
	 * it calculate storage info for a bucket, saves a copy of the result
	 * for the bucket and adds the result to the table
	 */
	@Override
	public final void run() {

		bucketPanel.progressBar.setIndeterminate(true);
		bucketPanel.progressBar.setString("Fetching....");

		// The tree and the side values are cleared before fetching, even if the fetch yields
		// nothing.
		bucketPanel.clearTree();
		bucketPanel.resetValues();

		/* to get folders/files info for a bucket */
		Hashtable temp = null;

		// A null result saves and adds nothing, but the progress bar still leaves indeterminate
		// mode.
		if ((temp = bucketPanel.calculateStorage(bucketPanel.bucketName, "", bucketPanel.service)) != null) {
			// The copy is a separate table, so later puts or removes on temp leave the saved entry
			// unchanged. Values are shared.
			Hashtable newMap = new Hashtable(temp);
			bucketPanel.savedResults.put(bucketPanel.bucketName, newMap);
			bucketPanel.addResultRow();
		}
		bucketPanel.progressBar.setIndeterminate(false);

	}

}
