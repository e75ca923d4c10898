/*
 * Fills the ACL cells of the owner's bucket table in the background. When the owner's showAcl is
 * "true", it calls updateBucketAcl for each name and repeats the pass while hasPendingAcl still
 * finds a marker row. It leaves a pass early once owner.stopped is set, and logs runtime failures
 * through removeEntry.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

import java.util.Vector;

final class AclFetchThread extends Thread {

	private BucketTable owner;
	private Vector bucketNames;

	AclFetchThread(BucketTable owner, Vector bucketNames) {
		this.owner = owner;
		this.bucketNames = bucketNames;
	}

	public final void run() {

		if (owner.showAcl.equalsIgnoreCase("true")) {
			try {
				owner.mainFrame.setIntValue("Started reading ACLs from Amazon", 0);
				owner.mainFrame.setStatus("Enter in fetching ACLs");
				do {
					for (int i = 0; i < bucketNames.size(); i++) {

						owner
								.updateBucketAcl(bucketNames
										.elementAt(i).toString());

						if (owner.stopped)
							break;
					}
				} while (owner.hasPendingAcl());

				owner.mainFrame.setIntValue("Reading ACLs from Amazon completed",0);

				owner.mainFrame.setStatus("Enter in fetching ACLs.");
			} catch (RuntimeException exc) {
				String ex = LogUtil.stackTraceToString(exc);
				owner.mainFrame
						.removeEntry("BucketTable: Exception in fetchAcls() "
								+ exc.getMessage() + "Stacktrace " + ex);
			}
		}
	}
}
